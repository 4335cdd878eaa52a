package RalbeVio;

// An error sent to a MySQL client: error number, SQLSTATE and message.
class SqlError {
	static final SqlError SERVER_ERROR = new SqlError(1105, "HY000", "Unknown error.");
	static final SqlError ACCESS_DENIED = new SqlError(1045, "28000", "Access denied.");
	static final SqlError DB_ACCESS_DENIED = new SqlError(1044, "42000", "Access denied.");
	static final SqlError UNKNOWN_DATABASE = new SqlError(1049, "42000", "Unknown database.");
	static final SqlError UNKNOWN_COMMAND = new SqlError(1047, "08S01", "Unknown command.");

	final int code;
	final String state;
	final String message;

	SqlError(int code, String state, String message) {
		this.code = code;
		this.state = state;
		this.message = message;
	}

	SqlError withMessage(String message) {
		return new SqlError(code, state, message);
	}
}
