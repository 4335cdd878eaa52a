package RalbeVio;

/*
 * A block cipher whose subclass transforms the working array block in processBlock; the modes of
 * BlockCipherMode run around it. An authenticated subclass handles its data as one unit per call.
 */
abstract class BlockModeCipher extends BlockCipherMode implements TagLengthConfigurable {
	protected int mode;
	protected boolean needsKey;
	protected boolean needsIv;
	protected boolean authenticated;
	private int tagBits = 128;

	protected BlockModeCipher(byte[] iv, int blockSize, int ivSize, int mode, int padding, int feedbackSize) {
		super(iv, blockSize, ivSize, mode, padding, feedbackSize);
		this.mode = mode;
	}

	protected abstract void processBlock() throws Exception;

	@Override
	protected void nextBlock() throws Exception {
		processBlock();
	}

	@Override
	public int update(byte[] input, int offset, int length, byte[] output, int outputOffset) throws Exception {
		rawTransform = rawTransform || authenticated;
		return super.update(input, offset, length, output, outputOffset);
	}

	// The key is fixed when the cipher is made; reinitialize replaces it where a subclass allows.
	public void setKey(byte[] key) {
		throw new UnsupportedOperationException("The key of this cipher is set when it is created.");
	}

	public void reinitialize(byte[] key, byte[] iv, byte[] aad, int length) throws ProtocolException {
		throw new ProtocolException("This cipher cannot be reinitialized.");
	}

	@Override
	public void setTagBits(int bits) {
		tagBits = bits;
	}

	@Override
	public int getTagBits() {
		return tagBits;
	}

	@Override
	public void setIv(byte[] iv) {
		System.arraycopy(iv, 0, this.iv, 0, Math.min(iv.length, this.iv.length));
	}
}
