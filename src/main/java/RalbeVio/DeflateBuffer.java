package RalbeVio;

import java.io.ByteArrayOutputStream;

// A deflate bit writer: bits go in least-significant first, whole bytes come out through read.
class DeflateBuffer {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private byte[] ready = new byte[0];
	private int readPos;
	private int bitBuffer;
	int pendingBits;

	void reset() {
		bytes.reset();
		ready = new byte[0];
		readPos = 0;
		bitBuffer = 0;
		pendingBits = 0;
	}

	// True when there is nothing left to read.
	boolean needsInput() {
		return readPos == ready.length && bytes.size() == 0;
	}

	void putBits(int value, int count) {
		bitBuffer |= (value & ((1 << count) - 1)) << pendingBits;
		pendingBits += count;
		while (pendingBits >= 8) {
			bytes.write(bitBuffer);
			bitBuffer >>>= 8;
			pendingBits -= 8;
		}
	}

	// Pads the pending bits with zeros to a byte boundary.
	void flushBits() {
		if (pendingBits > 0) {
			putBits(0, 8 - pendingBits);
		}
	}

	int read(byte[] b, int off, int len) {
		if (readPos == ready.length) {
			ready = bytes.toByteArray();
			readPos = 0;
			bytes.reset();
		}
		int n = Math.min(len, ready.length - readPos);
		System.arraycopy(ready, readPos, b, off, n);
		readPos += n;
		return n;
	}
}
