// Stand-in (stubs/components) for the message encryptor of EncryptionOptionsForwarder, from a third-party component library that is not part of this program.
package RalbeVio;

// The settings of a message encryptor; its events go to the given MessageEncryptorEvents.
class MessageEncryptor extends SettingsComponent {
	private final MessageEncryptorEvents events;

	MessageEncryptor(MessageEncryptorEvents events, Object owner) {
		super(owner);
		this.events = events;
	}

	public void setEnabled(boolean value) {
		set("Enabled", value);
	}

	public void setEncryptionAlgorithm(String value) {
		set("EncryptionAlgorithm", value);
	}

	public void setHashAlgorithm(String value) {
		set("HashAlgorithm", value);
	}

	public void setDigestAlgorithm(String value) {
		set("DigestAlgorithm", value);
	}

	public void setKeyId(String value) {
		set("KeyId", value);
	}

	public void setMode(int value) {
		set("Mode", value);
	}

	public void setPassword(String value) {
		set("Password", value);
	}

	// Reads a setting back by name, or sets it with "name=value".
	public String decodeString(String text) throws ComponentException {
		return config(text);
	}
}
