package RalbeVio;

// The events a SessionClient reports to an EventForwarder.
public interface SessionCallbacks {
	void notifyStatus(String source, int code, String message);

	void notifyCode(int code);

	void notifyMessage(int code, String message);

	void notifyPair(String first, String second);

	void notifyIndexed(int code, String message, int index);

	void notifyNamed(int code, String name);

	void notifyBlob(byte[] data, String first, String second, String third, boolean[] flags);

	void notifyText(String text);

	void notifyLevel(int level);

	void notifyData(int code, long position, int length, byte[] data, boolean last);
}
