package RalbeVio;

// Events of a MessageEncryptor.
public interface MessageEncryptorEvents {
	void onHeader(String name, String value);

	void onSignature(String signature, String description, String organization, String type);

	void onKeyData(String name, String algorithm, String keyId, byte[] data);

	void onSelection(String name, String[] options, String selected, boolean[] accept);
}
