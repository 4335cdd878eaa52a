package RalbeVio;

// ERR: the command failed.
final class ErrorResponse extends Response {
	private final SqlError error;

	ErrorResponse(Request request, SqlError error) {
		this.error = error;
	}

	@Override
	void send(ServerContext context) throws Exception {
		context.send(MySqlPackets.errorPacket(context.nextSequenceId(), error, context.getCharset()));
	}
}
