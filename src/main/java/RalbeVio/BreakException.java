package RalbeVio;

// Ends a call's operation early, without an error.
public class BreakException extends DriverException {
	public BreakException(String source) {
		super(source, "break");
	}
}
