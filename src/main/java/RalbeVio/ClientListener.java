package RalbeVio;

// Receives the events of a Client (SqlClientWrapper forwards them to a ClientCallback).
public interface ClientListener {
	void onEvent(int evtStatus, String evtText);

	void onEventDetail(int evtStatus, String evtText, String detailedError);

	void onResult(String json, boolean[] b);

	void onBinaryResult(byte[] buffer, String key, String command, String sql, boolean[] b);

	void onText(String text);
}
