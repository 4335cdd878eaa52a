package RalbeVio;

// The answer to COM_FIELD_LIST: a column definition per column, then EOF.
final class FieldListResponse extends CommandResult {
	private final ColumnList columns;

	FieldListResponse(ServerContext context, ColumnList columns) {
		this.columns = columns;
	}

	@Override
	void send(ServerContext context) throws Exception {
		PacketBuffer b = new PacketBuffer();
		for (int i = 0; i < columns.size(); i++) {
			ColumnInfo c = columns.get(i);
			byte[] p = MySqlPackets.columnDefinitionPacket(b, context.nextSequenceId(), c.column, c.table, false, context.getCharset());
			context.getOutput().write(p, 0, p.length);
		}
		context.send(MySqlPackets.eofPacket(b, context.nextSequenceId(), 0, 0, false));
	}
}
