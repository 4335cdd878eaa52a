package RalbeVio;

// Little-endian reads of the MySQL packet layer.
final class ByteUtils {
	private ByteUtils() {
	}

	static int readInt8(byte[] data, int offset) {
		return data[offset] & 0xFF;
	}

	static int readInt24(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16;
	}
}
