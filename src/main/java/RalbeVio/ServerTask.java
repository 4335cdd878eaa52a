package RalbeVio;

// Work that writes a response to a client connection.
abstract class ServerTask {
	protected final ServerContext client;

	protected ServerTask(ServerContext client) {
		this.client = client;
	}

	public abstract void run();

	public long getRowCount() {
		return 0;
	}
}
