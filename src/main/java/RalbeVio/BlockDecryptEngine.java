package RalbeVio;

import java.util.Arrays;

/*
 * Reverses AesBlockEngine: holds the input until doFinal, then undoes the cipher mode (CBC, ECB, OFB,
 * CFB, CTS, CTR with the same feedback rules) and strips the padding. ECB and CBC use the inverse of the
 * primitive that AesBlockEngine applies there; the feedback modes run the same keystream.
 */
class BlockDecryptEngine implements CipherEngine {
	private final int[] roundKeys = new int[16];
	private final byte[] roundKeyBytes = new byte[16];
	private final int rounds;
	private final byte[] iv = new byte[8];
	private final int mode;
	private final int padding;
	private final int feedbackSize;
	private byte[] pending = new byte[0];

	BlockDecryptEngine(byte[] key, byte[] iv, int mode, int padding, int feedbackSize) {
		rounds = CipherCore.expandKey(key, roundKeys, roundKeyBytes);
		if (iv != null) {
			System.arraycopy(iv, 0, this.iv, 0, Math.min(8, iv.length));
		}
		this.mode = mode;
		this.padding = padding;
		this.feedbackSize = feedbackSize;
	}

	@Override
	public int update(byte[] input, int offset, int length, byte[] output, int outputOffset) {
		byte[] all = Arrays.copyOf(pending, pending.length + length);
		System.arraycopy(input, offset, all, pending.length, length);
		pending = all;
		return 0;
	}

	@Override
	public byte[] doFinal(byte[] input, int offset, int length) throws Exception {
		update(input, offset, length, null, 0);
		byte[] in = pending;
		pending = new byte[0];
		if (mode == 5) {
			return decryptCts(in);
		}
		byte[] out = new byte[in.length];
		byte[] register = iv.clone();
		byte[] work = new byte[8];
		int step = (mode == 3 || mode == 4) && feedbackSize == 8 ? 1 : 8;
		if ((mode == 1 || mode == 2) && in.length % 8 != 0) {
			throw new Exception("Length is not a multiple of the block size.");
		}
		for (int pos = 0; pos < in.length; pos += step) {
			int count = Math.min(step, in.length - pos);
			switch (mode) {
			case 1:
			case 2:
				System.arraycopy(in, pos, work, 0, 8);
				CipherCore.encryptBlock(work, roundKeys, roundKeyBytes, rounds);
				for (int i = 0; i < 8; i++) {
					out[pos + i] = (byte) (work[i] ^ (mode == 1 ? register[i] : 0));
				}
				System.arraycopy(in, pos, register, 0, 8);
				break;
			case 3:
			case 4:
			case 6:
				System.arraycopy(register, 0, work, 0, 8);
				if (mode == 6) {
					CipherCore.decryptBlock(work, roundKeys, roundKeyBytes, rounds);
				} else {
					CipherCore.encryptBlock(work, roundKeys, roundKeyBytes, rounds);
				}
				for (int i = 0; i < count; i++) {
					out[pos + i] = (byte) (work[i] ^ in[pos + i]);
				}
				if (mode == 6) {
					for (int i = 7; i >= 0 && ++register[i] == 0; i--) {
					}
				} else if (step == 1) {
					System.arraycopy(register, 1, register, 0, 7);
					register[7] = mode == 3 ? work[0] : in[pos];
				} else {
					System.arraycopy(mode == 3 ? work : Arrays.copyOfRange(in, pos, pos + 8), 0, register, 0, count);
				}
				break;
			default:
				throw new Exception("Unsupported cipher mode " + mode + ".");
			}
		}
		System.arraycopy(register, 0, iv, 0, 8);
		// The encrypting side pads in every mode but OFB; zero padding cannot be told from data and stays.
		if (padding == 1 || padding == 3 || out.length == 0 || mode == 3) {
			return out;
		}
		int padLength = out[out.length - 1] & 0xff;
		if (padLength < 1 || padLength > 8) {
			throw new Exception("Padding is invalid and cannot be removed.");
		}
		return Arrays.copyOf(out, out.length - padLength);
	}

	// Ciphertext stealing as BlockCipherMode writes it: the CBC head, the last block, then the
	// first d bytes of the block before it; the missing bytes of that block are recovered from the last.
	private byte[] decryptCts(byte[] in) throws Exception {
		if (in.length <= 8) {
			throw new Exception("CTS require the ciphertext to be longer than one block.");
		}
		int d = in.length % 8 == 0 ? 8 : in.length % 8;
		int headLength = in.length - 8 - d;
		byte[] out = new byte[in.length];
		byte[] previous = iv.clone();
		byte[] work = new byte[8];
		for (int pos = 0; pos < headLength; pos += 8) {
			System.arraycopy(in, pos, work, 0, 8);
			CipherCore.encryptBlock(work, roundKeys, roundKeyBytes, rounds);
			for (int i = 0; i < 8; i++) {
				out[pos + i] = (byte) (work[i] ^ previous[i]);
			}
			System.arraycopy(in, pos, previous, 0, 8);
		}
		byte[] last = Arrays.copyOfRange(in, headLength, headLength + 8);
		CipherCore.encryptBlock(last, roundKeys, roundKeyBytes, rounds);
		byte[] stolen = Arrays.copyOfRange(last, 0, 8);
		System.arraycopy(in, headLength + 8, stolen, 0, d);
		for (int i = 0; i < d; i++) {
			out[headLength + 8 + i] = (byte) (last[i] ^ stolen[i]);
		}
		CipherCore.encryptBlock(stolen, roundKeys, roundKeyBytes, rounds);
		for (int i = 0; i < 8; i++) {
			out[headLength + i] = (byte) (stolen[i] ^ previous[i]);
		}
		return out;
	}
}
