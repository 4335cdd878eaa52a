package RalbeVio;

// Receives row values as bytes with their type.
interface ValueWriter {
	void writeBytes(byte[] data, int type) throws ServiceException;
}
