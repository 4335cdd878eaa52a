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
		put("Connected", value);
	}

	public void setUser(String value) {
		put("User", value);
	}

	public void setPassword(String value) {
		put("Password", value);
	}

	public void setPassive(boolean value) {
		put("Passive", value);
	}

	public void setOverwrite(boolean value) {
		put("Overwrite", value);
	}

	public void setLocalFile(String value) {
		put("LocalFile", value);
	}

	public void setRemoteFile(String value) {
		put("RemoteFile", value);
	}

	public void setLocalHost(String value) {
		put("LocalHost", value);
	}

	public void setLocalPort(int value) {
		put("LocalPort", value);
	}

	public void setSecurityMode(int value) {
		put("SecurityMode", value);
	}

	public void setTimeout(int value) {
		put("Timeout", value);
	}

	public void setRemotePath(String value) {
		put("RemotePath", value);
	}

	public void setTraceEnabled(boolean value) {
		put("TraceEnabled", value);
	}

	public void setTraceLevel(int value) {
		put("TraceLevel", value);
	}

	public void setSslEnabled(boolean value) {
		put("SslEnabled", value);
	}

	public void setCertificateFile(String value) {
		put("CertificateFile", value);
	}

	public void setProxyPort(int value) {
		put("ProxyPort", value);
	}

	public void setAuthMode(int value) {
		put("AuthMode", value);
	}

	public void setKeyFile(String value) {
		put("KeyFile", value);
	}

	public void setHashAlgorithm(String value) {
		put("HashAlgorithm", value);
	}

	public void setLoginTimeout(int value) {
		put("LoginTimeout", value);
	}

	public void setRetryCount(int value) {
		put("RetryCount", value);
	}

	public void setTimeoutSeconds(int value) {
		put("TimeoutSeconds", value);
	}

	public void setServerName(String value) {
		put("ServerName", value);
	}

	public String queryValue(String key) throws ServiceException {
		return config(key);
	}
}
