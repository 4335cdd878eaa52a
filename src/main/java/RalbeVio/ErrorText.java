package RalbeVio;

final class ErrorText {
	private ErrorText() {
	}

	// The exception's message, or its class name when it has none.
	static String describe(Exception e) {
		return e.getMessage() != null ? e.getMessage() : e.getClass().getName();
	}
}
