package RalbeVio;

import java.security.cert.X509Certificate;

// A server certificate a TLS client accepts.
class ServerCertificate {
	private final X509Certificate certificate;

	ServerCertificate(X509Certificate certificate) {
		this.certificate = certificate;
	}

	X509Certificate getCertificate() {
		return certificate;
	}
}
