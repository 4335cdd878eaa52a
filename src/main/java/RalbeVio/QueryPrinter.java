package RalbeVio;

// Writes a statement tree back as SQL text, with the engine's SqlBuilder and its default dialect.
final class QueryPrinter {
	String print(QueryNode statement) throws Exception {
		SqlBuilder builder = new SqlBuilder(null);
		builder.setStatement(statement);
		return builder.toSql();
	}
}
