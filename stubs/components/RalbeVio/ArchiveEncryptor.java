// Stand-in (stubs/components) for the archive encryptor of ArchiveOptionsForwarder, from a third-party component library that is not part of this program.
package RalbeVio;

// The settings of an archive encryptor; its events go to the given ArchiveEncryptorEvents.
class ArchiveEncryptor extends SettingsComponent {
	private final ArchiveEncryptorEvents events;

	ArchiveEncryptor(ArchiveEncryptorEvents events, Object owner) {
		super(owner);
		this.events = events;
	}

	public void setEnabled(boolean value) {
		set("Enabled", value);
	}

	public void setOverwrite(boolean value) {
		set("Overwrite", value);
	}

	public void setMode(int value) {
		set("Mode", value);
	}

	public void setRecursive(boolean value) {
		set("Recursive", value);
	}

	public void setArchiveFormat(String value) {
		set("ArchiveFormat", value);
	}

	public void setEncrypted(boolean value) {
		set("Encrypted", value);
	}

	public void setEncryptionAlgorithm(String value) {
		set("EncryptionAlgorithm", value);
	}

	public void setPassword(String value) {
		set("Password", value);
	}

	public void setKey(byte[] value) {
		set("Key", value);
	}

	public void setKeyId(String value) {
		set("KeyId", value);
	}

	public void setInitVector(byte[] value) {
		set("InitVector", value);
	}

	public void setSigned(boolean value) {
		set("Signed", value);
	}

	public void setHashAlgorithm(String value) {
		set("HashAlgorithm", value);
	}

	// Reads a setting back by name, or sets it with "name=value".
	public String decodeString(String text) throws ComponentException {
		return config(text);
	}
}
