package RalbeVio;

// The version number of a certificate: an INTEGER.
class VersionValue extends AsnElement {
	VersionValue() {
		super(2);
	}
}
