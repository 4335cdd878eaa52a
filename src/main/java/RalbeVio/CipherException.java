package RalbeVio;

// A cipher could not be set up or run.
public class CipherException extends Exception {
	public CipherException(String message) {
		super(message);
	}
}
