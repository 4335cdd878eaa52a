package RalbeVio;

// Holds the provider of a session: connects it on first use, and disconnects it when the session ends.
public class ConnectionAccessor {
	private final ConnectionSettings session;
	private final SparkHiveMetadataConnection provider;
	private boolean connected;

	public ConnectionAccessor(ConnectionSettings session, SparkHiveMetadataConnection provider) {
		this.session = session;
		this.provider = provider;
	}

	public synchronized SparkHiveMetadataConnection getProvider() throws Exception {
		if (!connected) {
			provider.connect();
			connected = true;
		}
		return provider;
	}

	public synchronized void close() throws Exception {
		if (connected) {
			connected = false;
			provider.disconnect();
		}
	}
}
