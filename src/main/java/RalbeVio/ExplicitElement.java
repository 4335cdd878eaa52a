package RalbeVio;

// An explicitly tagged element: the tag wraps one inner element, value.
class ExplicitElement extends TaggedElement {
	AsnElement value = new AsnElement();

	ExplicitElement(int tag) {
		setTag(tag);
	}

	@Override
	protected int parse(byte[] buffer, int pos) {
		int end = super.parse(buffer, pos);
		value.decode(content, 0);
		return end;
	}

	@Override
	void encode(DerBuffer out) {
		DerBuffer inner = new DerBuffer();
		value.encode(inner);
		inner.wrap(tag);
		out.write(inner.toByteArray());
	}
}
