package RalbeVio;

// The user cancelled an archive operation; passes through the coders unchanged.
class CancelException extends RuntimeException {
	CancelException(String message) {
		super(message);
	}
}
