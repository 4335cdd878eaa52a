package RalbeVio;

// The text a caller sees for an exception: its message, or its class name when it has none.
public class ErrorFormatter {
	public static String format(Throwable e) {
		return PropertyUtils.getMessage(e);
	}
}
