package RalbeVio;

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
		ThriftTransport transport;
		if (PropertyUtils.equalsIgnoreCase(c.transportMode, "HTTP")) {
			String url = (c.useSsl ? "https://" : "http://") + host + ":" + port + "/" + PropertyUtils.defaultString(c.httpPath, "");
			transport = ThriftTransport.http(url, c.user, c.password);
		} else {
			transport = ThriftTransport.socket(host, port, timeout, c.useSsl);
			if (!PropertyUtils.equalsIgnoreCase(c.authScheme, "NOSASL")) {
				if (PropertyUtils.equalsIgnoreCase(c.authScheme, "Kerberos"))
					throw new StatusFailure("AuthScheme Kerberos is not supported by this build.", null);
				transport = ThriftTransport.sasl(transport, "PLAIN", null, host, new HashMap<>(), c.user, c.password);
			}
		}
		transport.open();
		return new BinaryProtocol(transport);
	}
}
