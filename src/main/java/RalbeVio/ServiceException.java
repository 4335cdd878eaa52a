package RalbeVio;

public class ServiceException extends ProviderException {
	public ServiceException(int errorCode, String message) {
		super(errorCode, message);
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(Exception cause) {
		super(cause);
	}
}
