package RalbeVio;

// A distinguished name (X.501 Name), kept as encoded.
class DistinguishedName extends AsnElement {
	DistinguishedName() {
		super(0x30);
	}
}
