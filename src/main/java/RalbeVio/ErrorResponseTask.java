package RalbeVio;

// Sends an ERR packet to the client.
final class ErrorResponseTask extends ServerTask {
	private final SqlError error;

	ErrorResponseTask(ServerContext client, SqlError error) {
		super(client);
		this.error = error;
	}

	@Override
	public void run() {
		try {
			client.send(MySqlPackets.errorPacket(client.nextSequenceId(), error, client.getCharset()));
		} catch (java.io.IOException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
	}
}
