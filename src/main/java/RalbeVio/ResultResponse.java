package RalbeVio;

// A result set: column count, column definitions, EOF, the rows, EOF (RowStreamTask).
final class ResultResponse extends Response {
	private final ResultRows2 rows;

	ResultResponse(Request request, ResultRows2 rows) {
		this.rows = rows;
	}

	/** A result of COM_STMT_EXECUTE: rows in the binary protocol. */
	ResultResponse(Request request, ResultRows2 rows, boolean binary) {
		this(request, rows);
		rows.binary = binary;
	}

	@Override
	void send(ServerContext context) throws Exception {
		new RowStreamTask(context, context, rows, false).run();
		context.getOutput().flush();
	}
}
