package RalbeVio;

// Base of the provider's coded exceptions: a message with a numeric error code.
public class ProviderException extends RuntimeException {
	private final int errorCode;

	public ProviderException(int errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public ProviderException(String message) {
		this(0, message);
	}

	public ProviderException(Exception cause) {
		super(cause.getMessage(), cause);
		this.errorCode = cause instanceof ProviderException ? ((ProviderException) cause).getErrorCode() : 0;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
