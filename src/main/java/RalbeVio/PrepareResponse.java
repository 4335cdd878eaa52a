package RalbeVio;

// STMT_PREPARE_OK for a prepared statement, then a definition per parameter and EOF. The columns of its result come
// with each execution.
final class PrepareResponse extends Response {
	private final CachedEntry entry;

	PrepareResponse(CachedEntry entry) {
		this.entry = entry;
	}

	@Override
	void send(ServerContext context) throws Exception {
		PacketBuffer b = new PacketBuffer();
		int params = entry.parameters.length;
		b.int1(0).int4(entry.id).int2(0).int2(params).int1(0).int2(0);
		byte[] ok = b.packet(context.nextSequenceId());
		context.getOutput().write(ok, 0, ok.length);
		for (int i = 0; i < params; i++) {
			byte[] p = MySqlPackets.columnDefinitionPacket(b, context.nextSequenceId(), new ColumnDescriptor("?", java.sql.Types.VARCHAR), "",
					false, context.getCharset());
			context.getOutput().write(p, 0, p.length);
		}
		if (params > 0) {
			byte[] p = MySqlPackets.eofPacket(b, context.nextSequenceId(), 0, 0, false);
			context.getOutput().write(p, 0, p.length);
		}
		context.getOutput().flush();
	}
}
