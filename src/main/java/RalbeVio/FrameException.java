package RalbeVio;

// A frame that breaks its protocol's rules.
public class FrameException extends ProviderException {
	public FrameException(int errorCode, String message) {
		super(errorCode, message);
	}
}
