package RalbeVio;

// The events a CommandSession reports to a ForwardingHandler.
public interface CommandSessionEvents {
	void onStatus(int state);

	void onMessage(int type, String text);

	void onRequest(int id, int length, boolean[] selectedBytes);

	void onProperty(String message, String message3);

	void onError(int status, String error, String code);

	void onProgress(int length, long current, long maximum, int unit);

	void onData(byte[] buffer, String length, String current, String maximum, boolean[] status);

	void onText(String message);

	void onFinished(int length);

	void onBlock(int current, long maximum, int unit, byte[] buffer);
}
