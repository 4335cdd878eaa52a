package RalbeVio;

import java.util.Arrays;

final class ByteUtils {
	private ByteUtils() {
	}

	static byte[] slice(byte[] data, int offset, int length) {
		return Arrays.copyOfRange(data, offset, offset + length);
	}
}
