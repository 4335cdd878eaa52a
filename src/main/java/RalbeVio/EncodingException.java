package RalbeVio;

public class EncodingException extends ProviderException {
	public EncodingException(int errorCode, String message) {
		super(errorCode, message);
	}
}
