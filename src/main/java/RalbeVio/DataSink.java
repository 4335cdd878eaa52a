package RalbeVio;

// Receives a codec's output.
interface DataSink {
	void write(byte[] data, int offset, int length) throws Exception;
}
