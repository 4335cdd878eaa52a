package RalbeVio;

// The error of a type text that cannot be read.
public class SchemaException extends ErrorInfo {
	public SchemaException(String message) {
		super(message);
	}
}
