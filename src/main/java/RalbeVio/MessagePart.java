package RalbeVio;

import java.util.Arrays;

// A part of a message: its bytes, written with a 4-byte length before them.
class MessagePart {
	byte[] data = new byte[0];
	// Set by decode: whether the part was read whole.
	boolean valid;

	void encode(MessageWriter out) {
		out.writeInt(data.length);
		out.writeBytes(data);
	}

	// Reads the part at offset; returns the offset after it.
	int decode(byte[] c, int offset) {
		valid = false;
		if (offset + 4 > c.length) {
			return offset;
		}
		int length = MessageBase.readInt(c, offset);
		if (length < 0 || length > c.length - offset - 4) {
			return offset;
		}
		data = Arrays.copyOfRange(c, offset + 4, offset + 4 + length);
		valid = true;
		return offset + 4 + length;
	}
}
