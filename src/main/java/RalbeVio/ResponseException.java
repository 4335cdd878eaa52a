package RalbeVio;

// Ends a script after it answered the HTTP request itself (for example with 401).
public class ResponseException extends DriverException {
	public ResponseException(ElementException cause) {
		super(cause.getSource(), cause.getMessage());
		initCause(cause);
	}
}
