package RalbeVio;

// A result set: column count, column definitions, EOF, the rows, EOF (RowStreamTask).
final class ResultResponse extends Response {
	private final ResultRows2 rows;

	ResultResponse(Request request, ResultRows2 rows) {
		this.rows = rows;
	}

	@Override
	void send(ServerContext context) throws Exception {
		new RowStreamTask(context, context, rows, false).run();
		context.getOutput().flush();
	}
}
