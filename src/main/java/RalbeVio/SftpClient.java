package RalbeVio;

/**
 * The SFTP-style client behind SshSessionAdapter: it keeps its connection settings (setters and
 * config) and reports to the given events.
 */
class SftpClient extends SettingsComponent {
	final SshClientEvents events;
	final Object owner;

	SftpClient(SshClientEvents events, Object owner) {
		this.events = events;
		this.owner = owner;
	}

	public void setAutoDetect(boolean autoDetect) throws ComponentException {
		put("AutoDetect", autoDetect);
	}

	public void setAuthModes(String modes) throws ComponentException {
		put("AuthModes", modes);
	}

	public void setTimeout(int seconds) throws ComponentException {
		if (seconds < 0) {
			throw new ComponentException(201, "Invalid timeout: " + seconds);
		}
		put("Timeout", seconds);
	}

	public void setHost(String host) throws ComponentException {
		put("Host", host);
	}

	public void setPort(int port) throws ComponentException {
		put("Port", checkPort(port));
	}

	public void setUser(String user) throws ComponentException {
		put("User", user);
	}

	public void setCompressionAlgorithms(String algorithms) throws ComponentException {
		put("CompressionAlgorithms", algorithms);
	}

	public void setEncryptionAlgorithms(String algorithms) throws ComponentException {
		put("EncryptionAlgorithms", algorithms);
	}
}
