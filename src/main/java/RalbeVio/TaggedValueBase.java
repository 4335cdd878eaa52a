package RalbeVio;

/*
 * A tagged value: encoded as the encoding tag, the tag, the value's length (one byte, or two when
 * bit 0x10 of the encoding tag is set) and the value.
 */
abstract class TaggedValueBase {
	private long tag;
	private int encodingTag;
	private byte[] value = Constants.EMPTY_BYTES;

	protected static long createTag(long number) {
		if (number < 0 || number > 0xff) {
			throw new ServiceException(446, "Invalid tag: " + number);
		}
		return number;
	}

	protected void setTag(long tag) {
		this.tag = tag;
	}

	protected void setEncodingTag(int encodingTag) {
		this.encodingTag = encodingTag;
	}

	public byte[] getValue() {
		return value;
	}

	public void setValue(byte[] value) {
		this.value = value.clone();
	}

	public byte[] getEncodedBytes() {
		int lengthBytes = (encodingTag & 0x10) != 0 ? 2 : 1;
		if (value.length >= 1 << (8 * lengthBytes)) {
			throw new ServiceException(446, "Value too long: " + value.length);
		}
		byte[] out = new byte[2 + lengthBytes + value.length];
		out[0] = (byte) encodingTag;
		out[1] = (byte) tag;
		for (int i = 0; i < lengthBytes; i++) {
			out[2 + i] = (byte) (value.length >>> (8 * (lengthBytes - 1 - i)));
		}
		System.arraycopy(value, 0, out, 2 + lengthBytes, value.length);
		return out;
	}
}
