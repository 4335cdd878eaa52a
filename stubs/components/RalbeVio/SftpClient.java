// Stand-in (stubs/components) for the SFTP client of SshSessionAdapter, from a third-party component library that is not part of this program.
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
		set("AutoDetect", autoDetect);
	}

	public void setAuthModes(String modes) throws ComponentException {
		set("AuthModes", modes);
	}

	public void setTimeout(int seconds) throws ComponentException {
		if (seconds < 0) {
			throw new ComponentException(201, "Invalid timeout: " + seconds);
		}
		set("Timeout", seconds);
	}

	public void setHost(String host) throws ComponentException {
		set("Host", host);
	}

	public void setPort(int port) throws ComponentException {
		set("Port", checkPort(port));
	}

	public void setUser(String user) throws ComponentException {
		set("User", user);
	}

	public void setCompressionAlgorithms(String algorithms) throws ComponentException {
		set("CompressionAlgorithms", algorithms);
	}

	public void setEncryptionAlgorithms(String algorithms) throws ComponentException {
		set("EncryptionAlgorithms", algorithms);
	}
}
