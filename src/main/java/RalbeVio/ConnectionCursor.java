package RalbeVio;

// The cursor provider of OperationMode.EXTENDED: the session beside the cursor provider its statements run through.
public class ConnectionCursor implements CursorProvider {
	private final ConnectionSettings session;
	private final CursorProvider cursor;

	public ConnectionCursor(ConnectionSettings session, CursorProvider cursor) {
		this.session = session;
		this.cursor = cursor;
	}

	@Override
	public MetaResultCursor execute(String sql, FilterContext params, int maxRows) throws Exception {
		return cursor.execute(sql, params, maxRows);
	}

	@Override
	public SparkHiveMetadataConnection getProvider() throws Exception {
		return cursor.getProvider();
	}

	@Override
	public void close() throws Exception {
		cursor.close();
	}
}
