package RalbeVio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * An operation named by an http(s) URL: sends the call's input item (as the query of a GET, else
 * as a form body) with the call's HTTP settings and writes one item, the response's status
 * ("http:statuscode") and content ("http:content"). Digest and proxy credentials go through the
 * JDK's authenticator; basic credentials are sent with the request; an https connection uses only
 * the SSL protocols of the settings, when they name any. An HTTP error status fails.
 */
class HttpOperation implements Operation {
	private final String url;

	HttpOperation(String url) {
		this.url = url;
	}

	@Override
	public void execute(ScriptContext context, boolean flag) throws DriverException {
		HttpSettings settings = context.getHttpSettings() == null ? new HttpSettings() : context.getHttpSettings();
		String method = StringUtils.isEmpty(settings.httpMethod) ? "GET" : settings.httpMethod.toUpperCase(Locale.ROOT);
		String query = Util.toQueryString(context.getInput());
		try {
			String target = method.equals("GET") && !query.isEmpty() ? url + (url.indexOf('?') < 0 ? "?" : "&") + query : url;
			Proxy proxy = StringUtils.isEmpty(settings.proxyHost) ? Proxy.NO_PROXY
					: new Proxy(Proxy.Type.HTTP, new InetSocketAddress(settings.proxyHost, settings.proxyPort > 0 ? settings.proxyPort : 80));
			HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection(proxy);
			connection.setRequestMethod(method);
			connection.setAuthenticator(new Credentials(settings));
			if (connection instanceof HttpsURLConnection && settings.sslProtocols != null && settings.sslProtocols.length > 0) {
				((HttpsURLConnection) connection).setSSLSocketFactory(
						new ProtocolLimiter(HttpsURLConnection.getDefaultSSLSocketFactory(), settings.sslProtocols));
			}
			if (settings.user != null && settings.authScheme == 0) {
				String pair = settings.user + ":" + StringUtils.defaultIfNull(settings.password, "");
				connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(StringUtils.getBytes(pair)));
			}
			for (String line : StringUtils.defaultIfNull(settings.headers, "").split("\r?\n")) {
				int colon = line.indexOf(':');
				if (colon > 0) {
					connection.setRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
				}
			}
			if (!method.equals("GET")) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream body = connection.getOutputStream()) {
					body.write(StringUtils.getBytes(query));
				}
			}
			String content;
			try (InputStream in = connection.getInputStream()) {
				content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			ResultValue item = context.getCurrentItem();
			item.set("http:statuscode", String.valueOf(connection.getResponseCode()));
			item.set("http:content", content);
			context.writeItem(item);
		} catch (IOException e) {
			throw new DriverException("http", "The call to " + url + " failed: " + ErrorText.describe(e), e);
		}
	}

	// Answers the server's digest challenge and the proxy's, from the settings.
	private static final class Credentials extends Authenticator {
		private final HttpSettings settings;

		Credentials(HttpSettings settings) {
			this.settings = settings;
		}

		@Override
		protected PasswordAuthentication getPasswordAuthentication() {
			boolean proxy = getRequestorType() == RequestorType.PROXY;
			String user = proxy ? settings.proxyUser : settings.user;
			String password = proxy ? settings.proxyPassword : settings.password;
			return user == null ? null : new PasswordAuthentication(user, StringUtils.defaultIfNull(password, "").toCharArray());
		}
	}

	// The JDK's SSL sockets, with only the given protocols enabled.
	private static final class ProtocolLimiter extends SSLSocketFactory {
		private final SSLSocketFactory factory;
		private final String[] protocols;

		ProtocolLimiter(SSLSocketFactory factory, String[] protocols) {
			this.factory = factory;
			this.protocols = protocols;
		}

		private Socket limit(Socket socket) {
			((SSLSocket) socket).setEnabledProtocols(protocols);
			return socket;
		}

		@Override
		public String[] getDefaultCipherSuites() {
			return factory.getDefaultCipherSuites();
		}

		@Override
		public String[] getSupportedCipherSuites() {
			return factory.getSupportedCipherSuites();
		}

		@Override
		public Socket createSocket() throws IOException {
			return limit(factory.createSocket());
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
			return limit(factory.createSocket(socket, host, port, autoClose));
		}

		@Override
		public Socket createSocket(String host, int port) throws IOException {
			return limit(factory.createSocket(host, port));
		}

		@Override
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
			return limit(factory.createSocket(host, port, localHost, localPort));
		}

		@Override
		public Socket createSocket(InetAddress host, int port) throws IOException {
			return limit(factory.createSocket(host, port));
		}

		@Override
		public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
			return limit(factory.createSocket(address, port, localAddress, localPort));
		}
	}
}
