package RalbeVio;

final class FunctionErrors {
	private FunctionErrors() {
	}

	// The error a function reports about its call.
	static DriverException create(String function, String message) {
		return new DriverException(function, message);
	}

	// An error with a code.
	static DriverException create(int code, String message) {
		return new DriverException(code, message);
	}

	// The error a function reports, its message formatted with the arguments ({0}-style) when there are any.
	static DriverException create(String function, String message, Object[] args) {
		return create(function, args == null || args.length == 0 ? message : Messages.format(message, args));
	}

	static String localize(String message) {
		return Localizer.translate(message);
	}

	static String localize(String message, Object[] args) {
		return Messages.format(Localizer.translate(message), args);
	}
}
