package RalbeVio;

/*
 * State and dispatch shared by the block-cipher modes: cipher modes 1 CBC, 2 ECB, 3 OFB, 4 CFB, 5 CTS,
 * 6 CTR (a feedback size of 8 bits selects the 8-bit OFB/CFB); padding modes 1 none, 2 PKCS7, 3 zeros,
 * 4 ANSI X9.23, 5 ISO 10126. As a stream, update transforms whole blocks and keeps the rest for the
 * next call; doFinal pads and transforms what is left.
 */
abstract class SymmetricCipher implements CipherEngine {
	protected byte[] block;
	protected int blockSize;
	protected byte[] iv;
	protected int cipherMode;
	protected int paddingMode;
	protected int feedbackSize;
	protected int counterOffset;
	protected byte[] ctsBuffer;
	protected int ctsLength;
	protected boolean rawTransform;
	private byte[] pending = new byte[0];

	protected SymmetricCipher(byte[] iv, int blockSize, int ivSize, int mode, int padding, int feedbackSize) {
		this.blockSize = blockSize;
		this.block = new byte[blockSize];
		this.iv = new byte[ivSize];
		if (iv != null) {
			System.arraycopy(iv, 0, this.iv, 0, Math.min(iv.length, ivSize));
		}
		this.cipherMode = mode;
		this.paddingMode = padding;
		this.feedbackSize = feedbackSize;
		this.ctsBuffer = new byte[2 * blockSize];
	}

	protected abstract void encryptEcb(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception;

	protected abstract void encryptCbc(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception;

	protected abstract void encryptOfb(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception;

	protected abstract void encryptOfb8(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception;

	protected abstract void encryptCfb8(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception;

	protected abstract void encryptCfb(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception;

	protected abstract void encryptCtr(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception;

	protected abstract void transformRaw(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception;

	protected abstract byte[] encryptCts(byte[] input, int inputOffset, int length) throws Exception;

	public abstract byte[] encrypt(byte[] input, int offset, int length) throws Exception;

	// Runs the data through the cipher mode.
	protected void encryptBlocks(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
		switch (cipherMode) {
		case 1:
			encryptCbc(input, inputOffset, length, output, outputOffset);
			break;
		case 2:
			encryptEcb(input, inputOffset, length, output, outputOffset);
			break;
		case 3:
			if (feedbackSize == 8) {
				encryptOfb8(input, inputOffset, length, output, outputOffset);
			} else {
				encryptOfb(input, inputOffset, length, output, outputOffset);
			}
			break;
		case 4:
			if (feedbackSize == 8) {
				encryptCfb8(input, inputOffset, length, output, outputOffset);
			} else {
				encryptCfb(input, inputOffset, length, output, outputOffset);
			}
			break;
		case 6:
			encryptCtr(input, inputOffset, length, output, outputOffset);
			break;
		default:
			throw new Exception("Unsupported cipher mode " + cipherMode + ".");
		}
	}

	// CBC-encrypts all but the last one to two blocks of what was held back plus the input into
	// output, keeps those last bytes in ctsBuffer (length ctsLength) and returns the bytes written.
	protected int encryptCtsBlocks(byte[] input, int inputOffset, int length, byte[] output, int outputOffset) throws Exception {
		int total = ctsLength + length;
		byte[] all = new byte[total];
		System.arraycopy(ctsBuffer, 0, all, 0, ctsLength);
		System.arraycopy(input, inputOffset, all, ctsLength, length);
		int tail = total <= 2 * blockSize ? total : (total % blockSize == 0 ? 2 * blockSize : blockSize + total % blockSize);
		int head = total - tail;
		if (head > 0) {
			encryptCbc(all, 0, head, output, outputOffset);
		}
		System.arraycopy(all, head, ctsBuffer, 0, tail);
		ctsLength = tail;
		return head;
	}

	// Adds one to a big-endian counter.
	protected void incrementCounter(byte[] counter) {
		for (int index = counter.length - 1; index >= 0; index--) {
			if (++counter[index] != 0) {
				break;
			}
		}
	}

	private boolean streamMode() {
		return rawTransform || cipherMode == 3 || cipherMode == 4 || cipherMode == 6;
	}

	@Override
	public int update(byte[] input, int offset, int length, byte[] output, int outputOffset) throws Exception {
		byte[] all = new byte[pending.length + length];
		System.arraycopy(pending, 0, all, 0, pending.length);
		System.arraycopy(input, offset, all, pending.length, length);
		int count = streamMode() ? all.length : all.length - all.length % blockSize;
		if (cipherMode == 5 && !rawTransform) {
			count = 0;
		}
		pending = java.util.Arrays.copyOfRange(all, count, all.length);
		if (count > 0) {
			if (rawTransform) {
				transformRaw(all, 0, count, output, outputOffset);
			} else {
				encryptBlocks(all, 0, count, output, outputOffset);
			}
		}
		return count;
	}

	@Override
	public byte[] doFinal(byte[] input, int offset, int length) throws Exception {
		byte[] all = new byte[pending.length + length];
		System.arraycopy(pending, 0, all, 0, pending.length);
		System.arraycopy(input, offset, all, pending.length, length);
		pending = new byte[0];
		return encrypt(all, 0, all.length);
	}
}
