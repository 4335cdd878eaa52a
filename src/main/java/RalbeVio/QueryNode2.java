/*
 * A statement a client prepares: its text and the number of its ? markers.
 */
package RalbeVio;

final class QueryNode2 {
	private final String sql;
	private final int parameterCount;

	private QueryNode2(String sql) {
		this.sql = sql;
		this.parameterCount = BasePreparedStatement.countMarkers(sql);
	}

	static QueryNode2 parse(String sql, StatementOptions options) {
		return new QueryNode2(sql.trim());
	}

	/** The statement's text. */
	String getName() {
		return sql;
	}

	/** The optimizer hints of the statement; the parser keeps none. */
	String getHints() {
		return null;
	}

	int getParameterCount() {
		return parameterCount;
	}

	StatementType getStatementType() {
		return typeOf(sql);
	}

	static StatementType typeOf(String sql) {
		return sql.trim().regionMatches(true, 0, "select", 0, 6) ? StatementType.SELECT : StatementType.OTHER;
	}
}
