/*
 * Declares the callbacks through which code records leveled events, categorized access entries
 * with remote address and user, and binary payloads.
 */
package RalbeVio;

/**
 * An event recorder interface.
 */
public interface EventRecorder
{
	void logEvent(
			int          level,
			String       message);
	void logEntry(String category, String action, String remoteIp, String user);
	void logBlob(String category, String message, String remoteIp, byte[] data);
}
