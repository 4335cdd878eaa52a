package RalbeVio;

// An error raised by a named part of the driver (a function, an element, a formatter).
public class DriverException extends ProviderException {
	private final String source;

	public DriverException(String source, String message) {
		super(message);
		this.source = source;
	}

	public DriverException(String source, String message, Exception cause) {
		this(source, message);
		initCause(cause);
	}

	public DriverException(int errorCode, String message) {
		super(errorCode, message);
		this.source = null;
	}

	public String getSource() {
		return source;
	}
}
