package RalbeVio;

import java.io.Closeable;
import java.util.HashMap;

// Opens the Thrift transport to a Spark Thrift Server as the settings ask: binary (SASL PLAIN with the user and
// password, anonymous/anonymous for Anonymous, or no SASL for NOSASL) or HTTP, with TLS when UseSSL is set.
public class ConnectionFactory {
	// What a client is made from: the connection's properties and the settings read from them.
	public static class Options {
		final Connection2 settings;
		final ConnectionConfig config;

		public Options(Connection2 settings, ConnectionConfig config) {
			this.settings = settings;
			this.config = config;
		}
	}

	static ProtocolBase open(Options options, String host, int port) throws TException {
		ConnectionConfig c = options.config;
		int timeout = PropertyUtils.parseInt(options.settings.getProperty("Timeout"), 60) * 1000;
		TlsConfig tls = null;
		if (c.useSsl) {
			try {
				tls = new TlsConfig(options.settings, c.sslEnabledProtocols);
			} catch (Exception e) {
				throw new StatusFailure("TLS setup failed: " + e.getMessage(), e);
			}
		}
		// with UseSSH the transport goes to the local end of a tunnel to host:port
		SshTunnel tunnel = c.useSsh ? new SshTunnel(c, host, port, timeout) : null;
		String to = tunnel != null ? "127.0.0.1" : host;
		int toPort = tunnel != null ? tunnel.localPort : port;
		ThriftTransport transport = null;
		try {
			if (PropertyUtils.equalsIgnoreCase(c.transportMode, "HTTP")) {
				String url = (c.useSsl ? "https://" : "http://") + to + ":" + toPort + "/" + PropertyUtils.defaultString(c.httpPath, "");
				transport = ThriftTransport.http(url, c.user, c.password, tls);
			} else {
				transport = ThriftTransport.socket(to, toPort, timeout, tls);
				if (!PropertyUtils.equalsIgnoreCase(c.authScheme, "NOSASL")) {
					if (PropertyUtils.equalsIgnoreCase(c.authScheme, "Kerberos"))
						throw new StatusFailure("AuthScheme Kerberos is not supported by this build.", null);
					transport = ThriftTransport.sasl(transport, "PLAIN", null, host, new HashMap<>(), c.user, c.password);
				}
			}
			if (tunnel != null) {
				Closeable inner = transport.resource;
				transport.resource = () -> {
					if (inner != null)
						inner.close();
					tunnel.close();
				};
			}
			transport.open();
			return new BinaryProtocol(transport);
		} catch (TException | RuntimeException e) {
			if (transport != null)
				transport.close();
			if (tunnel != null)
				tunnel.close();
			throw e;
		}
	}
}
