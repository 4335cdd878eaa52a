package RalbeVio;

final class NumberUtils {
	private NumberUtils() {
	}

	// Parses text into out[0]; false when it is not a number.
	static boolean parseDouble(String text, double[] out) {
		try {
			out[0] = Double.parseDouble(text.trim());
			return true;
		} catch (NumberFormatException | NullPointerException e) {
			return false;
		}
	}

	static void invalidNumber(String function, String text) throws DriverException {
		throw FunctionErrors.create(function, "Invalid number: \"" + text + "\".");
	}
}
