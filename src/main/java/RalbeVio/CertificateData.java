package RalbeVio;

// A certificate in its encoded (DER) form.
class CertificateData {
	private final byte[] encoded;

	CertificateData(byte[] encoded) {
		this.encoded = encoded.clone();
	}

	byte[] getEncoded() {
		return encoded.clone();
	}
}
