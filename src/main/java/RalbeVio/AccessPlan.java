package RalbeVio;

// A planned statement: the database it runs on, its text and its number of parameters.
final class AccessPlan {
	final String database;
	final String sql;
	final int parameterCount;

	AccessPlan(String database, String sql, int parameterCount) {
		this.database = database;
		this.sql = sql;
		this.parameterCount = parameterCount;
	}
}
