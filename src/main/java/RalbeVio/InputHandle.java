package RalbeVio;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;

/*
 * Reads DER (and BER indefinite lengths) from a byte array. beginSequence enters an element with the
 * given tag (a SEQUENCE by default) and endSequence leaves it, skipping what was not read; hasMore
 * tells whether the element entered has content left. The value readers take the next element
 * whatever its tag. Malformed or short input raises ServiceException 446.
 */
class InputHandle {
	private byte[] data;
	private int pos;
	// end offsets of the elements entered; -1 for an indefinite length
	private final ArrayDeque<Integer> ends = new ArrayDeque<>();

	InputHandle(byte[] data) {
		this(data, 0);
	}

	InputHandle(byte[] data, int offset) {
		reset(data, offset);
	}

	// Continues on new input; offsets of entered elements stay as they were.
	void reset(byte[] data, int offset) {
		this.data = data;
		this.pos = offset;
	}

	int position() {
		return pos;
	}

	boolean hasRemaining() {
		return pos < data.length;
	}

	int peekTag() {
		if (pos >= data.length) {
			throw error("no more data");
		}
		return data[pos] & 0xff;
	}

	// The tag of the next element, or -1 when the element entered has nothing left.
	int nextTag() {
		return hasMore() ? peekTag() : -1;
	}

	boolean hasMore() {
		Integer end = ends.peek();
		if (end == null) {
			return pos < data.length;
		}
		if (end < 0) {
			return !(pos + 1 < data.length && data[pos] == 0 && data[pos + 1] == 0) && pos < data.length;
		}
		return pos < end;
	}

	void beginSequence() {
		beginSequence(0x30);
	}

	void beginSequence(int tag) {
		int[] h = header();
		if (h[0] != tag) {
			throw error("expected tag " + tag + " but found " + h[0]);
		}
		pos += h[2];
		ends.push(h[1] < 0 ? -1 : pos + h[1]);
	}

	void endSequence() {
		int end = ends.pop();
		if (end >= 0) {
			pos = end;
			return;
		}
		while (hasMoreIn()) {
			readElement();
		}
		pos += 2;
	}

	private boolean hasMoreIn() {
		ends.push(-1);
		boolean more = hasMore();
		ends.pop();
		return more;
	}

	// The whole next element, header included.
	byte[] readElement() {
		int start = pos;
		int[] h = header();
		if (h[1] < 0) {
			pos += h[2];
			while (hasMoreIn()) {
				readElement();
			}
			if (pos + 2 > data.length) {
				throw error("element incomplete");
			}
			pos += 2;
		} else {
			pos += h[2] + h[1];
		}
		return Arrays.copyOfRange(data, start, pos);
	}

	// The content of the next element, or null (nothing consumed) when it is not all there yet.
	byte[] readChunk() {
		int[] h = DerBuffer.header(data, pos);
		if (h == null || h[1] < 0 || pos + h[2] + h[1] > data.length) {
			return null;
		}
		pos += h[2] + h[1];
		return Arrays.copyOfRange(data, pos - h[1], pos);
	}

	byte[] readBytes() {
		byte[] content = readChunk();
		if (content == null) {
			throw error("element incomplete");
		}
		return content;
	}

	String readString() {
		return new String(readBytes(), StandardCharsets.UTF_8);
	}

	int readInt() {
		byte[] content = readBytes();
		return content.length == 0 ? 0 : new BigInteger(content).intValue();
	}

	boolean readBoolean() {
		byte[] content = readBytes();
		return content.length > 0 && content[0] != 0;
	}

	void readNull() {
		readBytes();
	}

	String readOid() {
		byte[] content = readBytes();
		StringBuilder oid = new StringBuilder();
		long value = 0;
		for (int i = 0; i < content.length; i++) {
			value = value << 7 | (content[i] & 0x7f);
			if ((content[i] & 0x80) == 0) {
				if (oid.length() == 0) {
					int first = (int) Math.min(value / 40, 2);
					oid.append(first).append('.').append(value - 40L * first);
				} else {
					oid.append('.').append(value);
				}
				value = 0;
			}
		}
		return oid.toString();
	}

	private int[] header() {
		int[] h = DerBuffer.header(data, pos);
		if (h == null || (h[1] >= 0 && pos + h[2] + h[1] > data.length)) {
			throw error("element incomplete");
		}
		return h;
	}

	private static ServiceException error(String detail) {
		return new ServiceException(446, "Failed to ASN.1 decode: " + detail + ".");
	}
}
