package RalbeVio;

// SQL text for a one-line log entry: each run of white space (line breaks included) becomes one space.
final class SqlFormatter {
	private SqlFormatter() {
	}

	static String format(String sql) {
		return sql == null ? null : sql.trim().replaceAll("\\s+", " ");
	}
}
