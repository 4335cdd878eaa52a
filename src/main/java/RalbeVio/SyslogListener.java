package RalbeVio;

// Receives the events of a SyslogClient; onRecord (from SyslogPacketListener) carries each parsed packet.
public interface SyslogListener extends SyslogPacketListener {
	void onEvent(String sender, int facility, int level, String msg);

	void onNotice(String sender, int facility, String description);

	void onWarning(String sender, int priority, int code, String text);

	void onCode(int code, String text);

	void onBlob(String sender, int level, byte[] packet, String vector, String meta, String temp, boolean[] signature);

	void onChunk(String sender, int level, byte[] packet, String vector, String meta, String temp, boolean[] signature);

	void onText(String sender, int level, String fileName);
}
