package RalbeVio;

// Receives the status reports that a cipher relays.
public interface StatusCallback {
	void reportStatus(int status, String notice);
}
