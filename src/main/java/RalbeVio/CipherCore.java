package RalbeVio;

import org.bouncycastle.crypto.engines.CAST5Engine;

/*
 * The 64-bit block primitive (CAST-128, RFC 2144): the key schedule and S-boxes come from
 * BouncyCastle's CAST5Engine; the round keys live in the caller's arrays.
 */
final class CipherCore extends CAST5Engine {

	// Fills the 16 masking keys and 16 rotation keys and returns the round count (12 for keys up to 80 bits).
	static int expandKey(byte[] key, int[] roundKeys, byte[] roundKeyBytes) {
		CipherCore core = new CipherCore();
		core.setKey(key);
		for (int i = 0; i < 16; i++) {
			roundKeys[i] = core._Km[i + 1];
			roundKeyBytes[i] = (byte) core._Kr[i + 1];
		}
		return key.length <= 10 ? 12 : 16;
	}

	static void encryptBlock(byte[] block, int[] roundKeys, byte[] roundKeyBytes, int rounds) {
		new CipherCore().transform(block, roundKeys, roundKeyBytes, rounds, true);
	}

	static void decryptBlock(byte[] block, int[] roundKeys, byte[] roundKeyBytes, int rounds) {
		new CipherCore().transform(block, roundKeys, roundKeyBytes, rounds, false);
	}

	private void transform(byte[] block, int[] km, byte[] kr, int rounds, boolean encrypt) {
		int left = BytesTo32bits(block, 0);
		int right = BytesTo32bits(block, 4);
		for (int n = 0; n < rounds; n++) {
			int i = encrypt ? n : rounds - 1 - n;
			int f;
			switch (i % 3) {
			case 0:
				f = F1(right, km[i], kr[i] & 0x1f);
				break;
			case 1:
				f = F2(right, km[i], kr[i] & 0x1f);
				break;
			default:
				f = F3(right, km[i], kr[i] & 0x1f);
			}
			int next = left ^ f;
			left = right;
			right = next;
		}
		Bits32ToBytes(right, block, 0);
		Bits32ToBytes(left, block, 4);
	}
}
