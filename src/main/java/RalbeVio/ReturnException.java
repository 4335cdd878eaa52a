package RalbeVio;

// Ends the current script early, without an error.
public class ReturnException extends DriverException {
	public ReturnException(String source) {
		super(source, "return");
	}
}
