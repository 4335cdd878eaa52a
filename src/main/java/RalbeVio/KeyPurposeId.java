package RalbeVio;

// A key purpose of an extended key usage: an OBJECT IDENTIFIER.
class KeyPurposeId extends AsnElement {
	KeyPurposeId() {
		super(6);
	}
}
