package RalbeVio;

import java.io.ByteArrayOutputStream;

// Builds one element: its tag (the constructed bit added when set) and the bytes written as content.
class AsnEncoder {
	private int tag;
	private boolean constructed;
	private final ByteArrayOutputStream content = new ByteArrayOutputStream();

	void setTag(int tag) {
		this.tag = tag;
	}

	void setConstructed(boolean constructed) {
		this.constructed = constructed;
	}

	void writeBytes(byte[] data) {
		content.writeBytes(data);
	}

	byte[] toBytes() {
		return DerBuffer.tlv(constructed ? tag | 0x20 : tag, content.toByteArray());
	}
}
