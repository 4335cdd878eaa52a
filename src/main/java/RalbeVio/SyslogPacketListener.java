package RalbeVio;

// Receives each packet a SyslogReceiver has parsed.
public interface SyslogPacketListener {
	void onRecord(int facility, String facilityDescription, int severity, String severityDescription, String timestamp, String hostname, String message, boolean rfc5424, byte[] rawPacket, String senderAddress, int senderPort);
}
