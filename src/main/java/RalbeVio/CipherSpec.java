package RalbeVio;

// The settings of a block cipher (sizes in bits, mode, padding, key and IV) and the factory of its engines.
public abstract class CipherSpec {
	protected SizeRange[] keySizes;
	protected SizeRange[] blockSizes;
	protected int blockSize;
	protected int feedbackSize;
	protected int keySize;
	protected int mode;
	protected int padding;
	protected byte[] key;
	protected byte[] iv;

	public abstract CipherEngine createEncryptor(byte[] key, byte[] iv) throws ProtocolException;

	public abstract CipherEngine createDecryptor(byte[] key, byte[] iv) throws ProtocolException;

	public abstract void generateKey() throws ProtocolException;

	public abstract void generateIv() throws ProtocolException;

	public void setKey(byte[] key) throws ProtocolException {
		if (!SizeRange.allows(keySizes, key.length * 8)) {
			throw new ProtocolException("Invalid key size: " + key.length * 8 + " bits.");
		}
		this.key = key.clone();
		this.keySize = key.length * 8;
	}

	public void setIv(byte[] iv) throws ProtocolException {
		if (iv.length * 8 != blockSize) {
			throw new ProtocolException("Invalid IV size: " + iv.length * 8 + " bits.");
		}
		this.iv = iv.clone();
	}
}
