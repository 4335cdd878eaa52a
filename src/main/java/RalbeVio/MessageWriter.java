package RalbeVio;

import java.io.ByteArrayOutputStream;

/**
 * Collects a message's bytes; finish frames them as type (1 byte), content length (4 bytes, big
 * endian), content.
 */
class MessageWriter {
	private ByteArrayOutputStream out = new ByteArrayOutputStream();

	void writeBytes(byte[] bytes) {
		out.write(bytes, 0, bytes.length);
	}

	void writeInt(int v) {
		writeBytes(new byte[] {(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v});
	}

	void finish(int messageType) {
		byte[] content = out.toByteArray();
		out = new ByteArrayOutputStream();
		out.write(messageType);
		writeInt(content.length);
		writeBytes(content);
	}

	byte[] toByteArray() {
		return out.toByteArray();
	}
}
