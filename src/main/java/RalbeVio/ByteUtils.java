package RalbeVio;

import java.util.Arrays;

final class ByteUtils {
	private ByteUtils() {
	}

	static byte[] slice(byte[] data, int offset, int length) {
		return Arrays.copyOfRange(data, offset, offset + length);
	}

	// Little-endian reads of the MySQL packet layer.
	static int readInt8(byte[] data, int offset) {
		return data[offset] & 0xFF;
	}

	static int readInt24(byte[] data, int offset) {
		return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16;
	}
}
