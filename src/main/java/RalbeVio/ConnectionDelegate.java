package RalbeVio;

// The ConnectionHandle of a driver connection.
public class ConnectionDelegate implements ConnectionHandle {
	private final Connection2 connection;

	public ConnectionDelegate(Connection2 connection) {
		this.connection = connection;
	}

	@Override
	public Connection2 getCoreConnection() {
		return connection;
	}

	@Override
	public void invalidate() throws Exception {
		connection.invalidate();
	}
}
