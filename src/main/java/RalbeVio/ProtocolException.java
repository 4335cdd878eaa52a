package RalbeVio;

// A cipher or protocol parameter is not acceptable.
public class ProtocolException extends Exception {
	public ProtocolException(String message) {
		super(message);
	}
}
