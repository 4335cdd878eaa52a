package RalbeVio;

// A SEQUENCE whose subclass decodes the content element by element; it is valid only when
// decodeContents reaches finishDecode.
abstract class Asn1Sequence extends AsnElement {
	private boolean finished;

	Asn1Sequence() {
		super(0x30);
	}

	// Decodes the elements in from (the sequence's content) starting at off; returns the position reached.
	protected abstract int decodeContents(byte[] from, int off);

	protected static int tagAt(byte[] from, int off) {
		return off < from.length ? from[off] & 0xff : -1;
	}

	protected int finishDecode(byte[] from, int pos) {
		finished = true;
		return pos;
	}

	@Override
	protected int parse(byte[] buffer, int pos) {
		int end = super.parse(buffer, pos);
		decodeContents(content, 0);
		return end;
	}

	@Override
	int decode(byte[] buffer, int pos) {
		finished = false;
		int end = super.decode(buffer, pos);
		valid = valid && finished;
		return end;
	}
}
