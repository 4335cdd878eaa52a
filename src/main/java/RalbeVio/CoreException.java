package RalbeVio;

public class CoreException extends ProviderException {
	public CoreException(int errorCode, String message) {
		super(errorCode, message);
	}

	public CoreException(String message) {
		super(message);
	}

	public CoreException(Exception cause) {
		super(cause);
	}
}
