package RalbeVio;

// Receives the content of a data value chunk by chunk.
interface AsnDataHandler {
	void handleData(byte[] data, int offset, int length);
}
