package RalbeVio;

public final class StringUtils {
	private StringUtils() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	/** The number in s, or defaultValue when s is null or empty; other text throws. */
	public static double parseDouble(String s, double defaultValue) {
		return isEmpty(s) ? defaultValue : Double.parseDouble(s.trim());
	}

	// The name an object reports itself under in errors: its class's simple name.
	public static String nameOf(Object o) {
		return o.getClass().getSimpleName();
	}

	public static String getClassName(Object o) {
		return nameOf(o);
	}

	// The pieces of s between separators, trimmed when trim is set.
	public static String[] split(String s, boolean trim, String separator) {
		String[] pieces = s.split(java.util.regex.Pattern.quote(separator), -1);
		if (trim) {
			for (int i = 0; i < pieces.length; i++) {
				pieces[i] = pieces[i].trim();
			}
		}
		return pieces;
	}
}
