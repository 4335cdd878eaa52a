package RalbeVio;

// An optional context-tagged element; present when it was decoded or set so.
class TaggedElement extends AsnElement {
	boolean present;

	void setTag(int tag) {
		this.tag = tag;
	}

	void setPresent(boolean present) {
		this.present = present;
	}

	boolean isPresent() {
		return present;
	}

	@Override
	int decode(byte[] buffer, int pos) {
		int end = super.decode(buffer, pos);
		present = valid;
		return end;
	}
}
