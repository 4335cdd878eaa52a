package RalbeVio;

/**
 * An HTTP/2 frame (RFC 7540 4.1): a 9-byte header (24-bit payload length, type, flags, 31-bit
 * stream id) followed by the payload (body).
 */
class Frame {
	private int type;
	private int flags;
	private int streamId;
	private byte[] body = new byte[0];

	int getFlags() {
		return flags;
	}

	void setFlags(int flags) {
		this.flags = flags;
	}

	int getType() {
		return type;
	}

	void setType(int type) {
		this.type = type;
	}

	int getStreamId() {
		return streamId;
	}

	void setStreamId(int streamId) {
		this.streamId = streamId;
	}

	byte[] getBody() {
		return body;
	}

	void setBody(byte[] body) {
		this.body = body;
	}

	// The payload length.
	int getLength() {
		return body.length;
	}

	public byte[] encode() {
		byte[] frame = new byte[9 + body.length];
		frame[0] = (byte) (body.length >>> 16);
		frame[1] = (byte) (body.length >>> 8);
		frame[2] = (byte) body.length;
		frame[3] = (byte) type;
		frame[4] = (byte) flags;
		for (int i = 0; i < 4; i++) {
			frame[5 + i] = (byte) (streamId >>> (24 - 8 * i));
		}
		frame[5] &= 0x7f;
		System.arraycopy(body, 0, frame, 9, body.length);
		return frame;
	}

	public void decode(byte[] frame) {
		if (frame.length < 9) {
			throw new FrameException(6, "FRAME_SIZE_ERROR: a frame header has 9 bytes.");
		}
		int length = (frame[0] & 0xff) << 16 | (frame[1] & 0xff) << 8 | frame[2] & 0xff;
		if (frame.length < 9 + length) {
			throw new FrameException(6, "FRAME_SIZE_ERROR: the frame is shorter than its length " + length + ".");
		}
		type = frame[3] & 0xff;
		flags = frame[4] & 0xff;
		streamId = (frame[5] & 0x7f) << 24 | (frame[6] & 0xff) << 16 | (frame[7] & 0xff) << 8 | frame[8] & 0xff;
		body = java.util.Arrays.copyOfRange(frame, 9, 9 + length);
	}
}
