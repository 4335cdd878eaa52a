package RalbeVio;

// String helpers of the functions.
public final class StringFunctions {
	private StringFunctions() {
	}

	// The text without its trailing white space; null stays null.
	public static String trimRight(String s) {
		if (s == null)
			return null;
		int end = s.length();
		while (end > 0 && Character.isWhitespace(s.charAt(end - 1)))
			end--;
		return s.substring(0, end);
	}
}
