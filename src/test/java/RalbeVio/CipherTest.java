package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Base64;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

// Each cipher against a published known-answer vector, and back.
class CipherTest {
	private static final HexFormat HEX = HexFormat.of();

	@Test
	void xxteaKnownAnswerAndBack() {
		int[] key = new int[4];
		XteaCipher.loadKey(new byte[16], key);
		byte[] data = new byte[8];
		XteaCipher.encipher(data, key);
		assertEquals("053704ab575d8c80", HEX.formatHex(data));
		XteaCipher.decipher(data, key);
		assertArrayEquals(new byte[8], data);
	}

	@Test
	void cast128KnownAnswerAndModesBack() throws Exception {
		// RFC 2144 B.1: 128-, 80- and 40-bit keys.
		String[][] vectors = { { "0123456712345678234567893456789a", "238b4fe5847e44b2" },
				{ "01234567123456782345", "eb6a711a2c02271b" }, { "0123456712", "7ac816d16e9b302e" } };
		for (String[] v : vectors) {
			int[] km = new int[16];
			byte[] kr = new byte[16];
			int rounds = CipherCore.expandKey(HEX.parseHex(v[0]), km, kr);
			byte[] block = HEX.parseHex("0123456789abcdef");
			CipherCore.encryptBlock(block, km, kr, rounds);
			assertEquals(v[1], HEX.formatHex(block));
			CipherCore.decryptBlock(block, km, kr, rounds);
			assertEquals("0123456789abcdef", HEX.formatHex(block));
		}
		byte[] plain = "a message of thirty-three bytes!!".getBytes();
		BlockCipherParams params = new BlockCipherParams();
		params.generateKey();
		params.generateIv();
		// CBC, ECB, CFB, CTR padded; OFB, CTS and 8-bit CFB unpadded
		int[][] settings = { { 1, 2, 64 }, { 2, 2, 64 }, { 3, 1, 64 }, { 4, 2, 64 }, { 6, 4, 64 }, { 5, 1, 64 }, { 4, 1, 8 } };
		for (int[] s : settings) {
			params.mode = s[0];
			params.padding = s[1];
			params.feedbackSize = s[2];
			CipherEngine enc = params.createEncryptor(params.key, params.iv);
			byte[] sealed = enc.doFinal(plain, 0, plain.length);
			assertFalse(Arrays.equals(plain, Arrays.copyOf(sealed, plain.length)));
			CipherEngine dec = params.createDecryptor(params.key, params.iv);
			assertArrayEquals(plain, dec.doFinal(sealed, 0, sealed.length), "mode " + s[0]);
		}
		params.mode = 2;
		params.padding = 1;
		Exception e = assertThrows(Exception.class, () -> params.createEncryptor(params.key, params.iv).doFinal(plain, 0, 33));
		assertTrue(e.getMessage().contains("Padding is set to None"));
		assertThrows(ProtocolException.class, () -> params.setKey(new byte[4]));
	}

	@Test
	void aesGcmKnownAnswerThroughAbstractCipherAndBack() throws Exception {
		// GCM specification test case 15 (256-bit key, no AAD).
		byte[] key = HEX.parseHex("feffe9928665731c6d6a8f9467308308feffe9928665731c6d6a8f9467308308");
		byte[] iv = HEX.parseHex("cafebabefacedbaddecaf888");
		byte[] plain = HEX.parseHex("d9313225f88406e5a55909c5aff5269a86a7a9531534f7da2e4c303d8a318a72"
				+ "1c3c0c95956809532fcf0e2449a6b525b16aedf5aa0de657ba637b391aafd255");
		String sealed = "522dc1f099567d07f47f37a32a84427d643a8cdcbfe5c0c97598a2bd2555d1aa"
				+ "8cb08e48590dbb3da7b08b1056828838c5f61e6393ba7a0abcc9f662898015ad" + "b094dac5d93471bdec1a502270e3cc6c";
		AesGcmCipher gcm = new AesGcmCipher();
		AbstractCipher encryptor = new AbstractCipher() {
		};
		encryptor.cipher = gcm.newCipher(key, iv, null);
		encryptor.encrypting = true;
		encryptor.init(new byte[0], 16, iv, false);
		byte[] first = encryptor.encryptWithTag(plain, 0, 20, false);
		byte[] rest = encryptor.encryptWithTag(plain, 20, plain.length - 20, true);
		assertEquals(sealed, HEX.formatHex(first) + HEX.formatHex(rest));

		AbstractCipher decryptor = new AbstractCipher() {
		};
		decryptor.cipher = gcm.newCipherWithTag(key, iv, null, null);
		decryptor.init(new byte[0], 16, iv, false);
		byte[] input = HEX.parseHex(sealed);
		assertArrayEquals(plain, decryptor.decryptWithTag(input, 0, input.length, true));

		input[3] ^= 1;
		AbstractCipher tampered = new AbstractCipher() {
		};
		tampered.cipher = gcm.newCipherWithTag(key, iv, null, null);
		tampered.init(new byte[0], 16, iv, false);
		assertThrows(javax.crypto.AEADBadTagException.class, () -> tampered.decryptWithTag(input, 0, input.length, true));

		// test case 13 (zero 256-bit key and IV): an empty message seals to its tag alone and opens back to empty
		byte[] zeroKey = new byte[32];
		byte[] zeroIv = new byte[12];
		AbstractCipher emptySealer = new AbstractCipher() {
		};
		emptySealer.cipher = gcm.newCipher(zeroKey, zeroIv, null);
		emptySealer.encrypting = true;
		emptySealer.init(new byte[0], 16, zeroIv, false);
		byte[] tagOnly = emptySealer.encryptWithTag(new byte[0], 0, 0, true);
		assertEquals("530f8afbc74536b9a963b4f1c4cb738b", HEX.formatHex(tagOnly));
		AbstractCipher emptyOpener = new AbstractCipher() {
		};
		emptyOpener.cipher = gcm.newCipherWithTag(zeroKey, zeroIv, null, null);
		emptyOpener.init(new byte[0], 16, zeroIv, false);
		assertEquals(0, emptyOpener.decryptWithTag(tagOnly, 0, tagOnly.length, true).length);
	}

	@Test
	void tripleDesKnownAnswerAndStatus() {
		// NIST SP 800-67 example: three keys, "The qufck brown fox jump".
		int[] reported = new int[1];
		CipherComponent component = new CipherComponent((status, notice) -> reported[0] = status, null);
		component.b("3DES");
		component.a(HEX.parseHex("0123456789abcdef23456789abcdef01456789abcdef0123"));
		byte[] sealed = HEX.parseHex("a826fd8ce53b855fcce21c8112256fe668d5c05dd9b6b900" + "832846b52f9e213d");
		assertEquals("The qufck brown fox jump", component.run(Base64.getEncoder().encodeToString(sealed)));

		int[] relayed = { -1 };
		TripleDesCipher cipher = new TripleDesCipher((status, notice) -> relayed[0] = status);
		SparkSqlException e = assertThrows(SparkSqlException.class, () -> cipher.decrypt("AAAA"));
		assertEquals(602, e.getErrorCode());
		cipher.reportStatus(7, "relayed");
		assertEquals(7, relayed[0]);
	}
}
