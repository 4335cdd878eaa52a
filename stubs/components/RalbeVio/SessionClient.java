// Stand-in (stubs/components) for the engine of SessionProxy and EventForwarder, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of SessionProxy and EventForwarder.
class SessionClient extends RequestComponent {
	SessionClient(SessionEvents events, Object owner) {
		super(events, owner);
	}

	SessionClient(SessionCallbacks events, Object owner) {
		super(events, owner);
	}

	public void setConnected(boolean value) {
		set("Connected", value);
	}

	public void setUser(String value) {
		set("User", value);
	}

	public void setPassword(String value) {
		set("Password", value);
	}

	public void setPassive(boolean value) {
		set("Passive", value);
	}

	public void setOverwrite(boolean value) {
		set("Overwrite", value);
	}

	public void setLocalFile(String value) {
		set("LocalFile", value);
	}

	public void setRemoteFile(String value) {
		set("RemoteFile", value);
	}

	public void setLocalHost(String value) {
		set("LocalHost", value);
	}

	public void setLocalPort(int value) {
		set("LocalPort", value);
	}

	public void setSecurityMode(int value) {
		set("SecurityMode", value);
	}

	public void setTimeout(int value) {
		set("Timeout", value);
	}

	public void setRemotePath(String value) {
		set("RemotePath", value);
	}

	public void setTraceEnabled(boolean value) {
		set("TraceEnabled", value);
	}

	public void setTraceLevel(int value) {
		set("TraceLevel", value);
	}

	public void setSslEnabled(boolean value) {
		set("SslEnabled", value);
	}

	public void setCertificateFile(String value) {
		set("CertificateFile", value);
	}

	public void setProxyPort(int value) {
		set("ProxyPort", value);
	}

	public void setAuthMode(int value) {
		set("AuthMode", value);
	}

	public void setKeyFile(String value) {
		set("KeyFile", value);
	}

	public void setHashAlgorithm(String value) {
		set("HashAlgorithm", value);
	}

	public void setLoginTimeout(int value) {
		set("LoginTimeout", value);
	}

	public void setRetryCount(int value) {
		set("RetryCount", value);
	}

	public void setTimeoutSeconds(int value) {
		set("TimeoutSeconds", value);
	}

	public void setServerName(String value) {
		set("ServerName", value);
	}

	public String queryValue(String key) throws ServiceException {
		return config(key);
	}
}
