package RalbeVio;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Writes nested records: each record is its 4-byte length followed by its fields; ints are 4 bytes
 * big endian, blobs a 4-byte length and their bytes.
 */
class FrameWriter {
	private final Deque<ByteArrayOutputStream> open = new ArrayDeque<>();
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	void beginRecord() {
		open.push(out);
		out = new ByteArrayOutputStream();
	}

	void endRecord() {
		byte[] record = out.toByteArray();
		out = open.pop();
		writeInt(record.length);
		out.write(record, 0, record.length);
	}

	void writeInt(int v) {
		out.write(v >>> 24);
		out.write(v >>> 16);
		out.write(v >>> 8);
		out.write(v);
	}

	void writeBlob(byte[] blob) {
		writeInt(blob.length);
		out.write(blob, 0, blob.length);
	}

	byte[] toByteArray() {
		return out.toByteArray();
	}
}
