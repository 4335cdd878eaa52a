package RalbeVio;

// An error of a driver resource or component, by the kind of error (ErrorType).
public class ResourceException extends DriverException {
	public ResourceException(ErrorType type, String message) {
		super(type.name(), message);
	}

	public static ResourceException create(ErrorType type, String message) {
		return new ResourceException(type, message);
	}

	public static ResourceException create(ErrorType type, Exception cause, String format, Object[] args) {
		ResourceException e = new ResourceException(type, java.text.MessageFormat.format(format, args));
		e.initCause(cause);
		return e;
	}
}
