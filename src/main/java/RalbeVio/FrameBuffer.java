package RalbeVio;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

// Bytes written in order, or read in order from a given array.
class FrameBuffer {
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final byte[] in;
	private int pos;

	FrameBuffer() {
		this.in = new byte[0];
	}

	FrameBuffer(byte[] data) {
		this.in = data;
	}

	void writeByte(byte b) {
		out.write(b);
	}

	void writeBytes(byte[] b) {
		out.write(b, 0, b.length);
	}

	byte[] toByteArray() {
		return out.toByteArray();
	}

	byte readByte() {
		if (pos >= in.length) {
			throw new FrameException(1, "PROTOCOL_ERROR: frame too short.");
		}
		return in[pos++];
	}

	byte[] readBytes(int n) {
		if (n < 0 || pos + n > in.length) {
			throw new FrameException(1, "PROTOCOL_ERROR: frame too short.");
		}
		pos += n;
		return Arrays.copyOfRange(in, pos - n, pos);
	}
}
