package RalbeVio;

// An authenticated cipher whose direction is fixed when it is made; both streams are the cipher itself.
public interface AeadCipher extends TagCipherStream {
	void setKey(byte[] key);

	default CipherStream newEncryptor() {
		return this;
	}

	default CipherStream newDecryptor() {
		return this;
	}
}
