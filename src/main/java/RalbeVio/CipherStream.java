package RalbeVio;

// A running cipher: update transforms what it can now, doFinal the rest.
public interface CipherStream {
	byte[] doFinal(byte[] input, int offset, int length) throws Exception;

	int update(byte[] input, int offset, int length, byte[] output, int outputOffset) throws Exception;
}
