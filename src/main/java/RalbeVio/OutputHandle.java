package RalbeVio;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;

/*
 * Writes DER: beginSequence opens an element with the given tag (a SEQUENCE by default) and
 * endSequence closes it with its length. Strings are UTF8String, bytes OCTET STRING.
 */
class OutputHandle {
	private final ArrayDeque<ByteArrayOutputStream> open = new ArrayDeque<>();
	private final ArrayDeque<Integer> tags = new ArrayDeque<>();

	OutputHandle() {
		open.push(new ByteArrayOutputStream());
	}

	void beginSequence() {
		beginSequence(0x30);
	}

	void beginSequence(int tag) {
		tags.push(tag);
		open.push(new ByteArrayOutputStream());
	}

	void endSequence() {
		byte[] content = open.pop().toByteArray();
		writeEncoded(DerBuffer.tlv(tags.pop(), content));
	}

	// Writes an element that is already encoded.
	void writeEncoded(byte[] encoded) {
		open.peek().writeBytes(encoded);
	}

	void writeBytes(int tag, byte[] content) {
		writeEncoded(DerBuffer.tlv(tag, content));
	}

	void writeBytes(byte[] content) {
		writeBytes(4, content);
	}

	void writeString(String text) {
		writeBytes(12, text.getBytes(StandardCharsets.UTF_8));
	}

	void writeInt(int value) {
		writeBytes(2, BigInteger.valueOf(value).toByteArray());
	}

	void writeBoolean(boolean value) {
		writeBytes(1, new byte[] { (byte) (value ? 0xff : 0) });
	}

	void writeNull() {
		writeBytes(5, Constants.EMPTY_BYTES);
	}

	void writeOid(String oid) {
		String[] parts = oid.split("\\.");
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (int i = 1; i < parts.length; i++) {
			long value = i == 1 ? Long.parseLong(parts[0]) * 40 + Long.parseLong(parts[1]) : Long.parseLong(parts[i]);
			int groups = Math.max(1, (64 - Long.numberOfLeadingZeros(value) + 6) / 7);
			for (int g = groups - 1; g >= 0; g--) {
				content.write((int) ((value >>> (7 * g)) & 0x7f) | (g > 0 ? 0x80 : 0));
			}
		}
		writeBytes(6, content.toByteArray());
	}

	byte[] toByteArray() {
		return open.peekLast().toByteArray();
	}
}
