/*
 * Block-cipher routines over big-endian 32-bit words: loadKey reads 16 key bytes into four ints,
 * and encipher and decipher transform a byte array in place. Only length/4 whole words are
 * processed, so bytes past a multiple of four stay unchanged.
 */
package RalbeVio;

public class XteaCipher extends CipherBase {

	/**
	 * Assembles four bytes big-endian, and the masks stop sign extension; for example, bytes 01 02
	 * 03 FF give 0x010203FF.
	 */
	private static int readInt(byte[] buf, int off) {
		return buf[off] << 24 & 0xFFFFFFFF | buf[(off + 1)] << 16 & 0xFF0000
				| buf[(off + 2)] << 8 & 0xFF00 | buf[(off + 3)] & 0xFF;
	}

	private static void writeInt(int n, byte[] buf, int off) {
		buf[off] = (byte) (n >>> 24);
		buf[(off + 1)] = (byte) (n >>> 16);
		buf[(off + 2)] = (byte) (n >>> 8);
		buf[(off + 3)] = (byte) n;
	}

	static void loadKey(byte[] key, int[] rawKey) {
		for (int idx = 0; idx < 4; idx++) {
			rawKey[idx] = readInt(key, idx * 4);
		}
	}

	// Encrypts the buffer in place using corrected block TEA (XXTEA) rounds.
	static void encipher(byte[] input, int[] key) {
		int n = input.length >>> 2;
		// The round count shrinks as the block grows: 2 words give 6 + 26 = 32 rounds, and 4 words
		// give 6 + 13 = 19.
		int rounds = 6 + 52 / n;
		int delta = 0x9E3779B9;
		int sum = 0;
		int[] buf = new int[n];
		for (int idx = 0; idx < buf.length; idx++) {
			buf[idx] = readInt(input, idx * 4);
		}
		int y = buf[(n - 1)];
		int t2 = 0;
		for (; rounds > 0; rounds--) {
			int t1 = 0;
			sum += delta;
			int e = sum >>> 2 & 0x3;
			while (t1 < n - 1) {
				t2 = buf[(t1 + 1)];
				buf[t1] += ((y >>> 5 ^ t2 << 2) + (t2 >>> 3 ^ y << 4))
						^ ((sum ^ t2) + (key[((t1 & 0x3 ^ e))] ^ y));
				y = buf[t1];

				t1++;
			}
			t2 = buf[0];
			buf[(n - 1)] += ((y >>> 5 ^ t2 << 2) + (t2 >>> 3 ^ y << 4))
					^ ((sum ^ t2) + (key[((t1 & 0x3 ^ e))] ^ y));

			y = buf[(n - 1)];
		}
		for (int idx = 0; idx < n; idx++) {
			writeInt(buf[idx], input, idx * 4);
		}
	}

	// Reverses encipher in place, running the rounds backwards.
	static void decipher(byte[] input, int[] key) {
		int n = input.length >>> 2;
		int rounds = 6 + 52 / n;
		int delta = 0x9E3779B9;
		// Starts from the sum that encipher reached after all its rounds, with int overflow
		// wrapping the same way, so the loop runs exactly that many times until the sum returns to
		// 0.
		int sum = delta * rounds;
		int[] buf = new int[n];
		for (int idx = 0; idx < buf.length; idx++) {
			buf[idx] = readInt(input, idx * 4);
		}
		int y = buf[0];
		while (sum != 0) {
			int e = sum >>> 2 & 0x3;
			int t1 = n - 1;
			int t2 = 0;
			while (t1 > 0) {
				t2 = buf[(t1 - 1)];
				buf[t1] -= ((t2 >>> 5 ^ y << 2) + (y >>> 3 ^ t2 << 4))
						^ ((sum ^ y) + (key[((t1 & 0x3 ^ e))] ^ t2));
				y = buf[t1];
				t1--;
			}
			t2 = buf[(n - 1)];
			buf[0] -= ((t2 >>> 5 ^ y << 2) + (y >>> 3 ^ t2 << 4))
					^ ((sum ^ y) + (key[((t1 & 0x3 ^ e))] ^ t2));
			y = buf[0];
			sum -= delta;
		}
		for (int idx = 0; idx < n; idx++)
			writeInt(buf[idx], input, idx * 4);
	}
}
