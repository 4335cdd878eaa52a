package RalbeVio;

import java.util.Arrays;

/*
 * One DER element: its tag and content octets. When explicit (the default) only an element with
 * this element's tag is accepted; otherwise any tag is taken. decode marks the element valid when
 * it was read and returns the position after it, or leaves it invalid and returns the position
 * unchanged; encode writes tag, length and content.
 */
class AsnElement {
	protected int tag;
	protected byte[] content = Constants.EMPTY_BYTES;
	boolean valid;
	private boolean explicit = true;

	AsnElement() {
	}

	AsnElement(int tag) {
		this.tag = tag;
	}

	void setExplicit(boolean explicit) {
		this.explicit = explicit;
	}

	protected int parse(byte[] buffer, int pos) {
		int[] h = DerBuffer.header(buffer, pos);
		if (h == null || h[1] < 0 || pos + h[2] + h[1] > buffer.length) {
			throw new ServiceException(446, "Failed to ASN.1 decode: element incomplete.");
		}
		if (explicit && h[0] != tag) {
			throw new ServiceException(446, "Failed to ASN.1 decode: expected tag " + tag + " but found " + h[0] + ".");
		}
		tag = h[0];
		int end = pos + h[2] + h[1];
		content = Arrays.copyOfRange(buffer, pos + h[2], end);
		return end;
	}

	int decode(byte[] buffer) {
		return decode(buffer, 0);
	}

	int decode(byte[] buffer, int pos) {
		valid = false;
		if (pos >= buffer.length || (explicit && (buffer[pos] & 0xff) != tag)) {
			return pos;
		}
		int end = parse(buffer, pos);
		valid = true;
		return end;
	}

	void encode(DerBuffer out) {
		out.write(DerBuffer.tlv(tag, content));
	}
}
