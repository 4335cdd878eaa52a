package RalbeVio;

// A message that cannot be encoded.
public class MessageException extends Exception {
	public MessageException(String message) {
		super(message);
	}
}
