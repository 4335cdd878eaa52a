package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of EncryptionHandler.
class ProtocolClient extends RequestComponent {
	boolean initializing;

	ProtocolClient(ProtocolClientEvents events, Object owner) {
		super(events, owner);
	}

	public void setUseSsl(boolean value) {
		put("UseSsl", value);
	}

	public void setSslCertificate(String value) {
		put("SslCertificate", value);
	}

	public void setUseProxy(boolean value) {
		put("UseProxy", value);
	}

	public void setProxyHost(String value) {
		put("ProxyHost", value);
	}

	public void setProxyUser(String value) {
		put("ProxyUser", value);
	}

	public void setProxyPassword(String value) {
		put("ProxyPassword", value);
	}

	public void setPassword(String value) {
		put("Password", value);
	}

	public void setCipher(String value) {
		put("Cipher", value);
	}

	public void setKeyFile(String value) {
		put("KeyFile", value);
	}

	public void setKeyPassphrase(String value) {
		put("KeyPassphrase", value);
	}

	public void setPort(int value) {
		put("Port", value);
	}

	public void setHost(String value) {
		put("Host", value);
	}

	public void setUser(String value) {
		put("User", value);
	}

	public void setDatabase(String value) {
		put("Database", value);
	}

	public void setCharset(String value) {
		put("Charset", value);
	}

	public void setTimeZone(String value) {
		put("TimeZone", value);
	}

	public void setApplicationName(String value) {
		put("ApplicationName", value);
	}

	public void setSshHost(String value) {
		put("SshHost", value);
	}

	public void setSshUser(String value) {
		put("SshUser", value);
	}

	public void setSshPassword(String value) {
		put("SshPassword", value);
	}

	public void setSshKeyFile(String value) {
		put("SshKeyFile", value);
	}

	public void setLogFile(String value) {
		put("LogFile", value);
	}

	public void setLogEnabled(boolean value) {
		put("LogEnabled", value);
	}

	public void setLogLevel(String value) {
		put("LogLevel", value);
	}

	public void setServerName(String value) {
		put("ServerName", value);
	}

	public void setServerVersion(String value) {
		put("ServerVersion", value);
	}

	public void setLicenseKey(String value) {
		put("LicenseKey", value);
	}

	public void setRegistrationCode(String value) {
		put("RegistrationCode", value);
	}

	public void setUnlockKey(String value) {
		put("UnlockKey", value);
	}

	public void setSettingName(String value) {
		put("SettingName", value);
	}

	public void setLoadFromFile(boolean value) {
		put("LoadFromFile", value);
	}

	public void setCompression(boolean value) {
		put("Compression", value);
	}

	public void setInitialCommand(String value) {
		put("InitialCommand", value);
	}

	public void setClientId(String value) {
		put("ClientId", value);
	}

	public void setClientSecret(String value) {
		put("ClientSecret", value);
	}

	public void setAutoCommit(boolean value) {
		put("AutoCommit", value);
	}

	public void setAuthScheme(String value) {
		put("AuthScheme", value);
	}

	public void setDigestAlgorithm(String value) {
		put("DigestAlgorithm", value);
	}

	public void setProxyPort(int value) {
		put("ProxyPort", value);
	}

	public void setProxyType(String value) {
		put("ProxyType", value);
	}

	public void setKeyStore(String value) {
		put("KeyStore", value);
	}

	public void setTimeout(int value) {
		put("Timeout", value);
	}

	public void setKeyStorePassword(String value) {
		put("KeyStorePassword", value);
	}

	public void setTrustStore(String value) {
		put("TrustStore", value);
	}

	public void setTrustStorePassword(String value) {
		put("TrustStorePassword", value);
	}

	public void send(ExecuteRequest request) throws ServiceException {
		execute(request);
	}

	public String query(String key) throws ServiceException {
		return config(key);
	}
}
