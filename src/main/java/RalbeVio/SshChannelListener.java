package RalbeVio;

// Receives the events of an SshChannel (SshChannelAdapter forwards them here).
public interface SshChannelListener {
	void onConnected(String host, String address, int port, String info);

	void onHeader(String name, String value, String detail);

	void onDisconnected();

	void onRedirect(String host, String address, int port, String info);

	void onError(int code, String description);

	void onMessage(String name, String text);

	void onCredentialRequest(String name, String user, String password, String detail);

	void onStatus(String name, String value, String detail);

	void onCommand(String name, String value, String detail);

	void onLog(String message);

	void onKeyInfo(String name, String user, String password, String detail);

	void onCertificate(int code, String subject, int type, String issuer, String serial, String fingerprint, String encoded, int status);
}
