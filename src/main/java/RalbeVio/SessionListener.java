package RalbeVio;

// Receives the events of the session components (SessionProxy, EventForwarder, DelegatingCallback,
// ForwardingHandler); each of them forwards its own events here.
public interface SessionListener extends SessionEvents, SessionCallback, CommandSessionEvents {
	// what EventForwarder forwards of its SessionCallbacks events
	void onCode(int code);

	void onPair(String first, String second);

	void onIndexed(int code, String message, int index);

	void onNamed(int code, String name);

	void onBlob(byte[] data, String first, String second, String third, boolean[] flags);

	void onLevel(int level);

	void onData(int code, long position, int length, byte[] data, boolean last);
}
