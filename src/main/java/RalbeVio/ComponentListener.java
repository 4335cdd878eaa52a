package RalbeVio;

// Receives the events of a ScriptComponent (CallbackDelegate forwards them to a ComponentCallback).
public interface ComponentListener {
	void onError(int errorCode, String errorData);

	void onKnownKey(byte[] knownKeyData);

	void onAudit(int errorCode, String subSystem, int severity, String address, String message, String fix, int exposureInfo);
}
