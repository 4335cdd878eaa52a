package RalbeVio;

// OK: the command succeeded.
final class PreparedExecutionResult extends Response {
	PreparedExecutionResult(ServerContext server, Request request, boolean unused) {
	}

	@Override
	void send(ServerContext context) throws Exception {
		context.send(MySqlPackets.okPacket(new PacketBuffer(), context.nextSequenceId(), 0, 0));
	}
}
