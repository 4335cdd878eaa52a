package RalbeVio;

// A cipher stream with an authentication tag: read after doFinal when encrypting, set before it when decrypting.
public interface TagCipherStream extends CipherStream {
	byte[] getTag();

	void setTag(byte[] tag);
}
