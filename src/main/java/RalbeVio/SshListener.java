package RalbeVio;

// Receives the events of an SSH session (SshClient forwards them here).
public interface SshListener {
	void onInfo(int channelId, String msg);

	void onWarning(int channelId, String msg);

	void onError(int channelId, String msg);

	void onEvent(int channelId, String event, String msg);

	void onBanner(String[] lines);

	// The listener answers the prompts by writing the responses into the prompts array.
	void onKeyboardInteractive(String name, String instruction, String language, String[] prompts, boolean echo);

	// accept[0] decides whether the host key is trusted; it starts false.
	void onHostKeyVerify(byte[] hostKey, String type, String algorithm, String fingerprint, String bubble, String comment, boolean[] accept);

	void onStatusText(String msg);

	void onData(byte[] data);

	void onExtendedData(byte[] data);
}
