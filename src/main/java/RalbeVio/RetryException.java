package RalbeVio;

// An error of a retried request; exhausted once the retries are used up.
public class RetryException extends MetaDataException {
	private boolean exhausted;

	public RetryException(String code, String message) {
		super(code, message);
	}

	public boolean isExhausted() {
		return exhausted;
	}

	public void setExhausted(boolean exhausted) {
		this.exhausted = exhausted;
	}
}
