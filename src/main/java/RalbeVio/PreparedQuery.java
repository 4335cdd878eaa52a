package RalbeVio;

// A query prepared on a cursor provider: its statement written back as text, its ? markers bound at execute.
final class PreparedQuery {
	private String sql;

	PreparedQuery(QueryRequest request) throws Exception {
		this.sql = request.query.getStatement() == null ? request.query.getSql() : new QueryPrinter().print(request.query.getStatement());
	}

	String getSql() throws java.sql.SQLException {
		if (sql == null) {
			throw new java.sql.SQLException("The prepared query is closed.");
		}
		return sql;
	}

	void close() {
		sql = null;
	}
}
