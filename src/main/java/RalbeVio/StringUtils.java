package RalbeVio;

public final class StringUtils {
	private StringUtils() {
	}

	// The name an object reports itself under in errors: its class's simple name.
	public static String nameOf(Object o) {
		return o.getClass().getSimpleName();
	}

	public static String getClassName(Object o) {
		return nameOf(o);
	}
}
