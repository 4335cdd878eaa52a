package RalbeVio;

// Receives the bytes a writer produces.
interface ByteOutput {
	void write(byte[] data, int offset, int length);
}
