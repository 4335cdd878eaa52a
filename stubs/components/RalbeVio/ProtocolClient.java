// Stand-in (stubs/components) for the engine of EncryptionHandler, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of EncryptionHandler.
class ProtocolClient extends RequestComponent {
	ProtocolClient(ProtocolClientEvents events, Object owner) {
		super(events, owner);
	}

	public void setUseSsl(boolean value) {
		set("UseSsl", value);
	}

	public void setSslCertificate(String value) {
		set("SslCertificate", value);
	}

	public void setUseProxy(boolean value) {
		set("UseProxy", value);
	}

	public void setProxyHost(String value) {
		set("ProxyHost", value);
	}

	public void setProxyUser(String value) {
		set("ProxyUser", value);
	}

	public void setProxyPassword(String value) {
		set("ProxyPassword", value);
	}

	public void setPassword(String value) {
		set("Password", value);
	}

	public void setCipher(String value) {
		set("Cipher", value);
	}

	public void setKeyFile(String value) {
		set("KeyFile", value);
	}

	public void setKeyPassphrase(String value) {
		set("KeyPassphrase", value);
	}

	public void setPort(int value) {
		set("Port", value);
	}

	public void setHost(String value) {
		set("Host", value);
	}

	public void setUser(String value) {
		set("User", value);
	}

	public void setDatabase(String value) {
		set("Database", value);
	}

	public void setCharset(String value) {
		set("Charset", value);
	}

	public void setTimeZone(String value) {
		set("TimeZone", value);
	}

	public void setApplicationName(String value) {
		set("ApplicationName", value);
	}

	public void setSshHost(String value) {
		set("SshHost", value);
	}

	public void setSshUser(String value) {
		set("SshUser", value);
	}

	public void setSshPassword(String value) {
		set("SshPassword", value);
	}

	public void setSshKeyFile(String value) {
		set("SshKeyFile", value);
	}

	public void setLogFile(String value) {
		set("LogFile", value);
	}

	public void setLogEnabled(boolean value) {
		set("LogEnabled", value);
	}

	public void setLogLevel(String value) {
		set("LogLevel", value);
	}

	public void setServerName(String value) {
		set("ServerName", value);
	}

	public void setServerVersion(String value) {
		set("ServerVersion", value);
	}

	public void setLicenseKey(String value) {
		set("LicenseKey", value);
	}

	public void setRegistrationCode(String value) {
		set("RegistrationCode", value);
	}

	public void setUnlockKey(String value) {
		set("UnlockKey", value);
	}

	public void setSettingName(String value) {
		set("SettingName", value);
	}

	public void setLoadFromFile(boolean value) {
		set("LoadFromFile", value);
	}

	public void setCompression(boolean value) {
		set("Compression", value);
	}

	public void setInitialCommand(String value) {
		set("InitialCommand", value);
	}

	public void setClientId(String value) {
		set("ClientId", value);
	}

	public void setClientSecret(String value) {
		set("ClientSecret", value);
	}

	public void setAutoCommit(boolean value) {
		set("AutoCommit", value);
	}

	public void setAuthScheme(String value) {
		set("AuthScheme", value);
	}

	public void setDigestAlgorithm(String value) {
		set("DigestAlgorithm", value);
	}

	public void setProxyPort(int value) {
		set("ProxyPort", value);
	}

	public void setProxyType(String value) {
		set("ProxyType", value);
	}

	public void setKeyStore(String value) {
		set("KeyStore", value);
	}

	public void setTimeout(int value) {
		set("Timeout", value);
	}

	public void setKeyStorePassword(String value) {
		set("KeyStorePassword", value);
	}

	public void setTrustStore(String value) {
		set("TrustStore", value);
	}

	public void setTrustStorePassword(String value) {
		set("TrustStorePassword", value);
	}

	public void send(ExecuteRequest request) throws ServiceException {
		execute(request);
	}

	public String query(String key) throws ServiceException {
		return config(key);
	}
}
