package RalbeVio;

import java.io.ByteArrayOutputStream;

/*
 * A growing buffer of DER output: elements are appended, and wrap turns everything written so far
 * into the content of one element with the given tag. The static helpers build and read element
 * headers (single-byte tags; definite lengths, or -1 for BER's indefinite length).
 */
class DerBuffer {
	private ByteArrayOutputStream bytes = new ByteArrayOutputStream();

	void append(byte[] data) {
		bytes.writeBytes(data);
	}

	void write(byte[] data) {
		append(data);
	}

	void wrap(int tag) {
		byte[] content = bytes.toByteArray();
		bytes = new ByteArrayOutputStream();
		bytes.writeBytes(tlv(tag, content));
	}

	byte[] toByteArray() {
		return bytes.toByteArray();
	}

	static byte[] tlv(int tag, byte[] content) {
		int n = content.length;
		int lengthBytes = n < 0x80 ? 0 : n < 0x100 ? 1 : n < 0x10000 ? 2 : n < 0x1000000 ? 3 : 4;
		byte[] out = new byte[2 + lengthBytes + n];
		out[0] = (byte) tag;
		out[1] = (byte) (lengthBytes == 0 ? n : 0x80 | lengthBytes);
		for (int i = 0; i < lengthBytes; i++) {
			out[2 + i] = (byte) (n >>> (8 * (lengthBytes - 1 - i)));
		}
		System.arraycopy(content, 0, out, 2 + lengthBytes, n);
		return out;
	}

	// {tag, content length (-1: indefinite), header length} of the element at pos, or null when the
	// header is not all there.
	static int[] header(byte[] data, int pos) {
		if (pos + 2 > data.length) {
			return null;
		}
		int first = data[pos + 1] & 0xff;
		if (first < 0x80) {
			return new int[] { data[pos] & 0xff, first, 2 };
		}
		if (first == 0x80) {
			return new int[] { data[pos] & 0xff, -1, 2 };
		}
		int count = first & 0x7f;
		if (count > 4 || pos + 2 + count > data.length) {
			return count > 4 ? new int[] { data[pos] & 0xff, Integer.MAX_VALUE, 2 } : null;
		}
		int length = 0;
		for (int i = 0; i < count; i++) {
			length = length << 8 | (data[pos + 2 + i] & 0xff);
		}
		return new int[] { data[pos] & 0xff, length, 2 + count };
	}
}
