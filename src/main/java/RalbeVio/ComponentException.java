package RalbeVio;

public class ComponentException extends ProviderException {
	public ComponentException(int errorCode, String message) {
		super(errorCode, message);
	}
}
