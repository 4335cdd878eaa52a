package RalbeVio;

// A nested element of an ElementRecord, kept as it was encoded.
class NestedRecord {
	byte[] encoded = Constants.EMPTY_BYTES;

	void readFrom(InputHandle in) {
		encoded = in.readElement();
	}
}
