package RalbeVio;

/**
 * The TCP side of a SyslogReceiver in TCP mode: its state and settings. Nothing in the program
 * switches a receiver to TCP mode, so no connection is ever opened through it.
 */
class TcpSyslogChannel {
	private boolean active;
	private boolean blocking = true;
	private ServerCertificate acceptServerCert;
	private boolean authenticateClients;

	void setActive(boolean active) {
		this.active = active;
	}

	boolean isActive() {
		return active;
	}

	void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}

	void writeRaw(int b) throws ComponentException {
		if (!active) {
			throw new ComponentException(116, "The TCP channel is not connected.");
		}
	}

	String getSetting(ConfigEntry set) {
		throw new ComponentException(201, "Unknown setting: " + set.getName());
	}

	void setSSLAcceptServerCert(ServerCertificate cert) {
		acceptServerCert = cert;
	}

	void setSSLAuthenticateClients(boolean authenticate) {
		authenticateClients = authenticate;
	}
}
