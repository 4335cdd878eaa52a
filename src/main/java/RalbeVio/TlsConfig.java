package RalbeVio;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.apache.hc.client5.http.ssl.NoopHostnameVerifier;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactoryBuilder;

// TLS of a connection (UseSSL). SSLServerCert says which server certificate is accepted: empty, the JVM's trusted
// certificates and the host name; '*', any; PEM text or a file of certificates, those (or one they issued); else a
// SHA-1, SHA-256 or MD5 thumbprint of the server's certificate. SSLClientCert (a PFX/JKS file or a Base64 blob, with
// SSLClientCertType, SSLClientCertPassword, SSLClientCertSubject) is shown when the server asks for a certificate.
// SSLEnabledProtocols is a bit mask: 0x30 SSLv3, 0xC0 TLSv1, 0x300 TLSv1.1, 0xC00 TLSv1.2, 0x3000 TLSv1.3.
class TlsConfig {
	private static final String[] PROTOCOLS = { "SSLv3", "TLSv1", "TLSv1.1", "TLSv1.2", "TLSv1.3" };
	private static final int[] PROTOCOL_BITS = { 0x30, 0xC0, 0x300, 0xC00, 0x3000 };
	final SSLContext context;
	final String[] protocols;
	// The JVM's trust also checks the host name; a certificate named by SSLServerCert is accepted for any host.
	final boolean checkHost;

	TlsConfig(Connection2 settings, int enabledProtocols) throws Exception {
		String serverCert = settings.getProperty("SSLServerCert");
		checkHost = PropertyUtils.isNullOrEmpty(serverCert);
		context = SSLContext.getInstance("TLS");
		context.init(clientKeys(settings), checkHost ? null : new TrustManager[] { new ServerCertTrust(serverCert) }, null);
		List<String> supported = Arrays.asList(context.getSupportedSSLParameters().getProtocols());
		List<String> enabled = new ArrayList<>();
		for (int i = 0; i < PROTOCOLS.length; i++)
			if ((enabledProtocols & PROTOCOL_BITS[i]) != 0 && supported.contains(PROTOCOLS[i]))
				enabled.add(PROTOCOLS[i]);
		if (enabled.isEmpty())
			throw new CertificateException("SSLEnabledProtocols " + enabledProtocols + " enables no supported TLS protocol.");
		protocols = enabled.toArray(new String[0]);
	}

	// A TLS socket to host:port, its handshake done.
	Socket connect(String host, int port, int timeoutMillis) throws IOException {
		SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket();
		try {
			socket.connect(new InetSocketAddress(host, port), timeoutMillis);
			socket.setSoTimeout(timeoutMillis);
			SSLParameters params = socket.getSSLParameters();
			params.setProtocols(protocols);
			if (checkHost)
				params.setEndpointIdentificationAlgorithm("HTTPS");
			socket.setSSLParameters(params);
			socket.startHandshake();
			return socket;
		} catch (IOException e) {
			socket.close();
			throw e;
		}
	}

	// The same for the HTTP transport's client.
	SSLConnectionSocketFactory forHttp() {
		SSLConnectionSocketFactoryBuilder b = SSLConnectionSocketFactoryBuilder.create().setSslContext(context).setTlsVersions(protocols);
		return (checkHost ? b : b.setHostnameVerifier(NoopHostnameVerifier.INSTANCE)).build();
	}

	private static KeyManager[] clientKeys(Connection2 settings) throws Exception {
		String cert = settings.getProperty("SSLClientCert");
		if (PropertyUtils.isNullOrEmpty(cert))
			return null;
		String type = PropertyUtils.defaultIfEmpty(settings.getProperty("SSLClientCertType"), "USER").toUpperCase();
		String pw = settings.getProperty("SSLClientCertPassword");
		char[] password = pw == null ? new char[0] : pw.toCharArray();
		String subject = PropertyUtils.defaultIfEmpty(settings.getProperty("SSLClientCertSubject"), "*");
		KeyStore store;
		if (type.endsWith("BLOB")) {
			store = KeyStore.getInstance(type.startsWith("JKS") ? "JKS" : "PKCS12");
			store.load(new ByteArrayInputStream(Base64.getMimeDecoder().decode(cert)), password);
		} else {
			store = KeyStore.getInstance(new File(cert), password);
		}
		for (String alias : Collections.list(store.aliases())) {
			if (store.isKeyEntry(alias) && subjectMatches(subject, alias, (X509Certificate) store.getCertificate(alias))) {
				KeyStore one = KeyStore.getInstance("PKCS12");
				one.load(null, null);
				one.setKeyEntry(alias, store.getKey(alias, password), password, store.getCertificateChain(alias));
				KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				kmf.init(one, password);
				return kmf.getKeyManagers();
			}
		}
		throw new CertificateException("No client certificate in SSLClientCert matches SSLClientCertSubject '" + subject + "'.");
	}

	// '*' takes the first; else the alias, or a subject holding each of the comma-separated fields.
	private static boolean subjectMatches(String subject, String alias, X509Certificate cert) {
		if (subject.equals("*") || subject.equalsIgnoreCase(alias))
			return true;
		String dn = cert.getSubjectX500Principal().getName().replace(" ", "").toLowerCase();
		for (String field : subject.split(","))
			if (!dn.contains(field.replace(" ", "").toLowerCase()))
				return false;
		return true;
	}

	// Accepts the server's certificate as SSLServerCert says (not empty).
	private static class ServerCertTrust implements X509TrustManager {
		private final String thumbprint;
		private final Collection<? extends java.security.cert.Certificate> certificates;

		ServerCertTrust(String spec) throws Exception {
			String hex = spec.replaceAll("[:\\s-]", "").toLowerCase();
			if (spec.equals("*")) {
				thumbprint = null;
				certificates = null;
			} else if (spec.contains("-----BEGIN")) {
				thumbprint = null;
				certificates = parse(spec.getBytes(StandardCharsets.US_ASCII));
			} else if (new File(spec).isFile()) {
				thumbprint = null;
				certificates = parse(Files.readAllBytes(new File(spec).toPath()));
			} else if (hex.matches("[0-9a-f]{32}|[0-9a-f]{40}|[0-9a-f]{64}")) {
				thumbprint = hex;
				certificates = null;
			} else {
				throw new CertificateException("SSLServerCert is neither '*', a certificate, a certificate file nor a thumbprint.");
			}
		}

		private static Collection<? extends java.security.cert.Certificate> parse(byte[] data) throws CertificateException {
			return CertificateFactory.getInstance("X.509").generateCertificates(new ByteArrayInputStream(data));
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			if (thumbprint == null && certificates == null)
				return;
			DigestHolder digests = new DigestHolder();
			digests.certificate = new CertificateData(chain[0].getEncoded());
			if (thumbprint != null && (thumbprint.equals(digests.getSha1()) || thumbprint.equals(digests.getSha256()) || thumbprint.equals(digests.getMd5())))
				return;
			if (certificates != null) {
				for (X509Certificate c : chain)
					if (certificates.contains(c))
						return;
				try {
					KeyStore anchors = KeyStore.getInstance("PKCS12");
					anchors.load(null, null);
					int i = 0;
					for (java.security.cert.Certificate c : certificates)
						anchors.setCertificateEntry("ca" + i++, c);
					TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX");
					tmf.init(anchors);
					((X509TrustManager) tmf.getTrustManagers()[0]).checkServerTrusted(chain, authType);
					return;
				} catch (CertificateException e) {
					// not issued by them either
				} catch (Exception e) {
					throw new CertificateException(e);
				}
			}
			throw new CertificateException("The server certificate (" + chain[0].getSubjectX500Principal().getName()
					+ ", SHA-1 thumbprint " + digests.getSha1() + ") is not the one SSLServerCert accepts.");
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			throw new CertificateException("Client certificates are not checked here.");
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}
	}
}
