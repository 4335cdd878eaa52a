package RalbeVio;

import cdata.jdbc.sparksql.SparkSQLConnection;
import java.io.Closeable;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;
import javax.security.auth.Subject;
import javax.security.sasl.Sasl;
import org.apache.thrift.transport.THttpClient;

// Opens the Thrift transport to a Spark Thrift Server as the settings ask: binary (SASL PLAIN with the user and
// password, anonymous/anonymous for Anonymous, SASL GSSAPI for Kerberos, or no SASL for NOSASL) or HTTP (Basic, or
// SPNEGO for Kerberos), with TLS when UseSSL is set, through an SSH tunnel when UseSSH is set.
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
		boolean kerberos = PropertyUtils.equalsIgnoreCase(c.authScheme, "Kerberos");
		try {
			Subject subject = kerberos ? KerberosLogin.login(options.settings) : null;
			// the service's host for Kerberos: KerberosSPN, else the server's
			String spn = PropertyUtils.defaultIfEmpty(options.settings.getProperty("KerberosSPN"), host);
			if (PropertyUtils.equalsIgnoreCase(c.transportMode, "HTTP")) {
				String url = (c.useSsl ? "https://" : "http://") + to + ":" + toPort + "/" + PropertyUtils.defaultString(c.httpPath, "");
				transport = ThriftTransport.http(url, kerberos ? null : c.user, c.password, tls, timeout);
				if (kerberos) {
					// SparkSQLConnection.run puts the SPNEGO token for HTTP@KerberosSPN into the kerberostoken property
					String given = options.settings.getProperty("KerberosSPN");
					options.settings.setProperty("KerberosSPN", spn);
					try {
						Subject.doAs(subject, new SparkSQLConnection(options.settings));
					} finally {
						options.settings.setProperty("KerberosSPN", given);
					}
					((THttpClient) transport.transport).setCustomHeader("Authorization", "Negotiate " + options.settings.getProperty("kerberostoken"));
				}
			} else {
				transport = ThriftTransport.socket(to, toPort, timeout, tls);
				if (kerberos) {
					Map<String, String> props = new HashMap<>();
					props.put(Sasl.QOP, PropertyUtils.defaultIfEmpty(options.settings.getProperty("SaslQop"), "auth"));
					props.put(Sasl.SERVER_AUTH, "true");
					transport = ThriftTransport.sasl(transport, "GSSAPI", "hive", spn, props, null, null);
				} else if (!PropertyUtils.equalsIgnoreCase(c.authScheme, "NOSASL")) {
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
			if (kerberos) {
				// the GSSAPI exchange takes the login's tickets
				ThriftTransport t = transport;
				Subject.doAs(subject, (PrivilegedExceptionAction<Void>) () -> {
					t.open();
					return null;
				});
			} else {
				transport.open();
			}
			return new BinaryProtocol(transport);
		} catch (PrivilegedActionException e) {
			if (transport != null)
				transport.close();
			if (tunnel != null)
				tunnel.close();
			Exception cause = e.getException();
			throw cause instanceof TException ? (TException) cause : new StatusFailure("Kerberos authentication failed: " + cause.getMessage(), cause);
		} catch (TException | RuntimeException e) {
			if (transport != null)
				transport.close();
			if (tunnel != null)
				tunnel.close();
			throw e;
		}
	}
}
