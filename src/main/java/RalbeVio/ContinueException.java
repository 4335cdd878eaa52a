package RalbeVio;

// Ends the handling of the current item of a call, without an error; the next item follows.
public class ContinueException extends DriverException {
	public ContinueException(String source) {
		super(source, "continue");
	}
}
