package RalbeVio;

// Receives the events of a ProtocolClient (EncryptionHandler forwards them here).
public interface ProtocolClientListener {
	void onLog(int type, String msg);

	void onPrompt(int id, String msg);

	void onNotice(int id, String msg);

	void onEncode(String ezencode, boolean[] encodeit);

	void onRegistration(String nWParam, String nLParam, String sXParam, String sYParam, String sZParam, boolean bHolding);

	void onClientInfo(byte[] arClientInfo, String SettingName, String ProxyURL, String ProxyUserName, boolean[] bLoadFromFile);

	void onText(String text);

	void onData(int datatype, long server_status, int warning_count, byte[] data);
}
