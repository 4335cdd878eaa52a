package RalbeVio;

// The error of a command on a prepared statement.
final class StatementException extends ErrorInfo {
	StatementException(ErrorInfo info) {
		super(info.getParam("exception.message"));
	}
}
