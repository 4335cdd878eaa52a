package RalbeVio;

import java.util.Arrays;

/*
 * A data value decoded in steps: decode reads from data at offset and returns the position reached,
 * complete tells when the whole value is in. By default the content chunks are collected in
 * encoded, which encode writes as one primitive element of tagType.
 */
abstract class AsnDecoderBase implements AsnDataHandler {
	protected int tagType;
	protected byte[] encoded = Constants.EMPTY_BYTES;
	protected boolean complete;

	public abstract int decode(byte[] data, int offset) throws ServiceException;

	@Override
	public void handleData(byte[] data, int offset, int length) {
		byte[] joined = Arrays.copyOf(encoded, encoded.length + length);
		System.arraycopy(data, offset, joined, encoded.length, length);
		encoded = joined;
	}

	public void encode(AsnEncoder out) throws ServiceException {
		out.writeBytes(DerBuffer.tlv(tagType, encoded));
	}
}
