package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// A SEQUENCE (or SET) OF elements of the type newElement makes.
class AsnSequence extends Asn1Sequence {
	List<AsnElement> elements = new ArrayList<>();

	// By default an element of any tag.
	protected AsnElement newElement() {
		AsnElement element = new AsnElement();
		element.setExplicit(false);
		return element;
	}

	@Override
	protected int decodeContents(byte[] from, int off) {
		elements.clear();
		int pos = off;
		while (pos < from.length) {
			AsnElement element = newElement();
			pos = element.decode(from, pos);
			if (!element.valid) {
				return pos;
			}
			elements.add(element);
		}
		return finishDecode(from, pos);
	}

	@Override
	void encode(DerBuffer out) {
		DerBuffer inner = new DerBuffer();
		for (AsnElement element : elements) {
			element.encode(inner);
		}
		inner.wrap(tag);
		out.write(inner.toByteArray());
	}
}
