package RalbeVio;

// An error of a driver resource or component, by the kind of error (ErrorType).
public class ResourceException extends DriverException {
	public ResourceException(ErrorType type, String message) {
		super(type.name(), message);
	}

	public static ResourceException create(ErrorType type, String message) {
		return new ResourceException(type, message);
	}
}
