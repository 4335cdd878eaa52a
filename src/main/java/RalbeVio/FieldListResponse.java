package RalbeVio;

// The answer to COM_FIELD_LIST: a column definition per column, then EOF.
final class FieldListResponse extends Response {
	private final ColumnList columns;

	FieldListResponse(ServerContext context, ColumnList columns) {
		this.columns = columns;
	}

	@Override
	void send(ServerContext context) throws Exception {
		PacketBuffer buffer = new PacketBuffer();
		for (int i = 0; i < columns.size(); i++) {
			byte[] p = MySqlPackets.columnDefinitionPacket(buffer, context.nextSequenceId(), (ColumnDescriptor) columns.get(i), "", false,
					context.getCharset());
			context.getOutput().write(p, 0, p.length);
		}
		context.send(MySqlPackets.eofPacket(buffer, context.nextSequenceId(), 0, 0, false));
	}
}
