package RalbeVio;

// Errors that have no connection log to go to: standard error.
final class ErrorLog {
	private ErrorLog() {
	}

	static void log(Throwable e) {
		e.printStackTrace();
	}
}
