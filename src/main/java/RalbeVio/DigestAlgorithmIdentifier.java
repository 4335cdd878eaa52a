package RalbeVio;

import java.util.Arrays;

// An AlgorithmIdentifier as an element of a sequence.
class DigestAlgorithmIdentifier extends AsnElement {
	AlgorithmIdentifier algorithm = new AlgorithmIdentifier();

	DigestAlgorithmIdentifier() {
		super(0x30);
	}

	@Override
	protected int parse(byte[] buffer, int pos) {
		int end = super.parse(buffer, pos);
		algorithm = new AlgorithmIdentifier();
		algorithm.decode(new InputHandle(Arrays.copyOfRange(buffer, pos, end)));
		return end;
	}

	@Override
	void encode(DerBuffer out) {
		OutputHandle handle = new OutputHandle();
		algorithm.encodeWithTag(handle, tag);
		out.write(handle.toByteArray());
	}
}
