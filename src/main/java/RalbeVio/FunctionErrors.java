package RalbeVio;

final class FunctionErrors {
	private FunctionErrors() {
	}

	// The error a function reports about its call.
	static DriverException create(String function, String message) {
		return new DriverException(function, message);
	}
}
