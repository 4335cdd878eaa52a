package RalbeVio;

// The error of a command the [acl] grants refuse: ERR 1044, as a user without access to the database gets.
final class ErrorResult extends SqlError {
	static final ErrorResult ACCESS_DENIED = new ErrorResult(DB_ACCESS_DENIED.message);
	static final ErrorResult factory = ACCESS_DENIED;

	private ErrorResult(String message) {
		super(DB_ACCESS_DENIED.code, DB_ACCESS_DENIED.state, message);
	}

	ErrorResult create(String message) {
		return new ErrorResult(message);
	}
}
