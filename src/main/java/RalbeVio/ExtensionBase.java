package RalbeVio;

// An X.509 extension (id, criticality, value), kept as encoded.
class ExtensionBase extends AsnElement {
	ExtensionBase() {
		super(0x30);
	}
}
