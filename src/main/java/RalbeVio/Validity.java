package RalbeVio;

// A validity period (notBefore, notAfter), kept as encoded.
class Validity extends AsnElement {
	Validity() {
		super(0x30);
	}
}
