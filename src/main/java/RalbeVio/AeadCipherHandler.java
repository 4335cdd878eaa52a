package RalbeVio;

// One direction of an authenticated cipher, fed piece by piece; fullBlock marks the last piece.
public interface AeadCipherHandler {
	byte[] encrypt(byte[] input, int offset, int length, boolean fullBlock) throws Exception;

	byte[] decrypt(byte[] input, int offset, int length, boolean fullBlock) throws Exception;

	byte[] encryptWithTag(byte[] input, int offset, int length, boolean fullBlock) throws Exception;

	byte[] decryptWithTag(byte[] input, int offset, int length, boolean fullBlock) throws Exception;

	void init(byte[] key, int tagLen, byte[] nonceOrIV, boolean randomNonce) throws CipherException;
}
