package RalbeVio;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

/**
 * Reads what FrameWriter writes. endRecord moves to the end of the record, so fields a reader does
 * not know are skipped.
 */
class FrameReader {
	private final byte[] data;
	private int pos;
	private final Deque<Integer> ends = new ArrayDeque<>();

	FrameReader(byte[] data) {
		this.data = data;
	}

	private void need(int n) {
		int end = ends.isEmpty() ? data.length : ends.peek();
		if (n < 0 || pos + n > end) {
			throw new FrameException(1, "Truncated record at " + pos + ".");
		}
	}

	void beginRecord() {
		int length = readInt();
		need(length);
		ends.push(pos + length);
	}

	void endRecord() {
		pos = ends.pop();
	}

	int readInt() {
		need(4);
		pos += 4;
		return (data[pos - 4] & 0xff) << 24 | (data[pos - 3] & 0xff) << 16 | (data[pos - 2] & 0xff) << 8 | data[pos - 1] & 0xff;
	}

	byte[] readBlob() {
		int length = readInt();
		need(length);
		pos += length;
		return Arrays.copyOfRange(data, pos - length, pos);
	}

	byte[] readBytes() {
		return readBlob();
	}
}
