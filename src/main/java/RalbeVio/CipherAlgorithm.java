package RalbeVio;

// An authenticated cipher's settings (sizes in bits, key, IV) and the factory of its per-message ciphers.
public abstract class CipherAlgorithm {
	protected SizeRange[] blockSizes;
	protected SizeRange[] keySizes;
	protected SizeRange[] tagSizes;
	protected int keySize;
	protected int blockSize;
	protected int tagSize;
	protected byte[] key;
	protected byte[] iv;

	public abstract void generateKey() throws ProtocolException;

	public abstract void generateIv() throws ProtocolException;

	public abstract AeadCipher newCipher(byte[] key, byte[] iv, byte[] aad) throws ProtocolException;

	public abstract AeadCipher newCipherWithTag(byte[] key, byte[] iv, byte[] aad, byte[] tag) throws ProtocolException;

	public void setKey(byte[] key) throws ProtocolException {
		if (!SizeRange.allows(keySizes, key.length * 8)) {
			throw new ProtocolException("Invalid key size: " + key.length * 8 + " bits.");
		}
		this.key = key.clone();
	}

	public void setIv(byte[] iv) throws ProtocolException {
		this.iv = iv.clone();
	}

	// In bytes.
	public int getTagLength() {
		return tagSize / 8;
	}
}
