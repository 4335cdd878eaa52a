package RalbeVio;

// The settings the Spark executor reads from the connection properties when it connects (loadConfiguration).
public class ConnectionConfig {
	public String transportMode;
	// Host names, comma-separated when failover hosts are given (tried in order).
	public String server;
	public int port;
	public String httpPath;
	public String user;
	public String password;
	public String database;
	public String userConnection;
	public int pageSize;
	public boolean useSsl;
	public int sslEnabledProtocols;
	public boolean queryPassthrough;
	public boolean useInsertSelectSyntax;
	public String authScheme;
	// The TCLIService protocol version asked for: ProtocolVersion - 1 (V1 = 0).
	public int protocolVersion;
	public int resultQueueSize;
	public String describeCommand;
	public boolean detectView;
	public boolean enablePrimaryKeys;
	public int maxSqlLength;
	public int asyncQueryTimeout;
	public boolean supportNativeDataType;
	public boolean useSsh;
	public String sshAuthMode;
	public String sshUser;
	public String sshPassword;
	public String sshServer;
	public String sshPort;
	public String sshServerFingerprint;
	public String sshClientCert;
	public String sshClientCertType;
	public String sshClientCertSubject;
	public String sshClientCertPassword;
	public String failOverHosts;

	public ConnectionConfig(int protocolVersion) {
		this.protocolVersion = protocolVersion;
	}
}
