package RalbeVio;

// The session the Spark executor works in: settings are the core connection's properties.
public class SparkSqlSession implements ConnectionSettings {
	private final Connection2 connection;

	public SparkSqlSession(ConnectionProperties properties) {
		this.connection = (Connection2) properties;
	}

	@Override
	public Connection2 getConnection() {
		return connection;
	}

	// The provider settings the engine runs this session's statements with.
	public ProviderSettings getEnvironment() {
		return connection.getSettings();
	}

	@Override
	public String getProperty(String name) {
		return connection.getProperty(name);
	}

	@Override
	public String getSetting(String name) {
		return connection.getProperty(name);
	}

	@Override
	public void setSetting(String name, String value) {
		connection.setProperty(name, value);
	}
}
