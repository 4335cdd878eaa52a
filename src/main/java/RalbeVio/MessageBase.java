package RalbeVio;

/**
 * A message of a numbered type, framed by MessageWriter.finish: type, content length, content.
 * decodeTrailer checks that the content ends where its parts do.
 */
abstract class MessageBase {
	protected int messageType;
	// Set by decode: whether the whole message was read.
	boolean valid;

	public abstract void encode(MessageWriter out) throws MessageException;

	protected abstract int decodeContent(byte[] c, int offset);

	static int readInt(byte[] c, int offset) {
		return (c[offset] & 0xff) << 24 | (c[offset + 1] & 0xff) << 16 | (c[offset + 2] & 0xff) << 8 | c[offset + 3] & 0xff;
	}

	// Reads a framed message of this type; returns the offset after the content read.
	public int decode(byte[] c) {
		valid = false;
		if (c.length < 5 || (c[0] & 0xff) != messageType || readInt(c, 1) != c.length - 5) {
			return 0;
		}
		return decodeContent(c, 5);
	}

	protected int decodeTrailer(byte[] c, int offset) {
		valid = offset == c.length;
		return offset;
	}
}
