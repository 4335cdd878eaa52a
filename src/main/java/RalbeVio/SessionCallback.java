package RalbeVio;

// The events an SqlSession reports to a DelegatingCallback.
public interface SessionCallback {
	void onStatement(String operation, String data, String source, int executionTime, String row);

	void onMessage(int type, String message);

	void onSessionMessage(String sessionId, int id, String source);

	void onInfo(int id, String message);

	void onWarning(int id, String message);

	void onData(int index, String name, int index2, String name2, String name3, byte[] data);

	void onSessionEvent(String sessionId, String str, String str2);

	void onNotice(int ho, String sessionId, String source);

	void onStatus(int ho, String sessionId, int msg_type, String source);

	void onError(int error, String warning, int value, String source);

	void onFlags(int rows, String statement, int start, String end, boolean[] execution);

	void onProgress(int rows, String statement);

	void onDebug(int error, String warning);

	void onBinaryResult(byte[] execution, String active, String verify, String cancel, boolean[] msg_type);

	void onText(String message);

	void onAlert(String message, String priority, String cause, String stalker, String alert);
}
