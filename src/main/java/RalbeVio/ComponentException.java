package RalbeVio;

public class ComponentException extends ServiceException {
	public ComponentException(int errorCode, String message) {
		super(errorCode, message);
	}
}
