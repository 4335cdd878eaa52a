package RalbeVio;

import java.io.Closeable;
import java.io.IOException;
import java.util.Base64;
import java.util.Map;
import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.HttpClientBuilder;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.core5.util.Timeout;
import org.apache.thrift.TConfiguration;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TSaslClientTransport;
import org.apache.thrift.transport.TSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;

/**
 * A ProtocolTransport over a libthrift transport, with factories for the transports a TCLIService
 * client uses: plain or TLS socket, SASL over one of them, and HTTP(S).
 */
public class ThriftTransport extends ProtocolTransport {
  final TTransport transport;
  /** Closed with the transport: what it runs over (an HTTP client, a tunnel). */
  Closeable resource;

  public ThriftTransport(TTransport transport) {
    this.transport = transport;
  }

  /** A socket to host:port, over TLS as tls says when given. */
  public static ThriftTransport socket(String host, int port, int timeoutMillis, TlsConfig tls) throws TException {
    try {
      return new ThriftTransport(tls != null ? new TSocket(tls.connect(host, port, timeoutMillis))
          : new TSocket(new TConfiguration(), host, port, timeoutMillis));
    } catch (TTransportException e) {
      throw failure(e);
    } catch (IOException e) {
      throw new StatusFailure(TTransportException.NOT_OPEN, "TLS connection failed: " + e.getMessage(), e);
    }
  }

  /**
   * SASL over another transport. Name and password answer the mechanism's callbacks (PLAIN);
   * props carry SASL properties such as javax.security.sasl.qop (GSSAPI).
   */
  public static ThriftTransport sasl(ThriftTransport under, String mechanism, String protocol, String serverName,
      Map<String, String> props, String user, String password) throws TException {
    try {
      ThriftTransport t = new ThriftTransport(new TSaslClientTransport(mechanism, null, protocol, serverName, props,
          callbacks -> answer(callbacks, user, password), under.transport));
      t.resource = under.resource;
      return t;
    } catch (Exception e) {
      throw new StatusFailure("SASL setup failed: " + e.getMessage(), e);
    }
  }

  private static void answer(Callback[] callbacks, String user, String password) throws UnsupportedCallbackException {
    for (Callback c : callbacks) {
      if (c instanceof NameCallback) {
        ((NameCallback) c).setName(user);
      } else if (c instanceof PasswordCallback) {
        ((PasswordCallback) c).setPassword(password == null ? new char[0] : password.toCharArray());
      } else {
        throw new UnsupportedCallbackException(c);
      }
    }
  }

  /** HTTP(S) POSTs to url, with Basic authorization when user is given; tls for https. */
  public static ThriftTransport http(String url, String user, String password, TlsConfig tls, int timeoutMillis) throws TException {
    HttpClientBuilder builder = HttpClientBuilder.create().setDefaultRequestConfig(RequestConfig.custom()
        .setConnectTimeout(Timeout.ofMilliseconds(timeoutMillis)).setResponseTimeout(Timeout.ofMilliseconds(timeoutMillis)).build());
    if (tls != null) {
      builder.setConnectionManager(PoolingHttpClientConnectionManagerBuilder.create().setSSLSocketFactory(tls.forHttp()).build());
    }
    CloseableHttpClient http = builder.build();
    try {
      THttpClient client = new THttpClient(url, http);
      if (user != null) {
        client.setCustomHeader("Authorization", "Basic " + Base64.getEncoder()
            .encodeToString((user + ":" + (password == null ? "" : password)).getBytes(java.nio.charset.StandardCharsets.UTF_8)));
      }
      ThriftTransport t = new ThriftTransport(client);
      t.resource = http;
      return t;
    } catch (TTransportException e) {
      try {
        http.close();
      } catch (IOException ignored) {
        // closing anyway
      }
      throw failure(e);
    }
  }

  static TException failure(org.apache.thrift.TException e) {
    String message = e.getMessage() != null ? e.getMessage() : e.toString();
    return e instanceof TTransportException ? new StatusFailure(((TTransportException) e).getType(), message, e)
        : new TException(message, e);
  }

  @Override
  public boolean isOpen() {
    return transport.isOpen();
  }

  @Override
  public void open() throws TException {
    try {
      if (!transport.isOpen()) {
        transport.open();
      }
    } catch (org.apache.thrift.TException e) {
      throw failure(e);
    }
  }

  @Override
  public void close() {
    transport.close();
    if (resource != null) {
      try {
        resource.close();
      } catch (IOException e) {
        // closing anyway
      }
    }
  }

  @Override
  public int read(byte[] buf, int off, int len) throws TException {
    try {
      return transport.read(buf, off, len);
    } catch (org.apache.thrift.TException e) {
      throw failure(e);
    }
  }

  @Override
  public void write(byte[] buf, int off, int len) throws TException {
    try {
      transport.write(buf, off, len);
    } catch (org.apache.thrift.TException e) {
      throw failure(e);
    }
  }

  @Override
  public void flush() throws TException {
    try {
      transport.flush();
    } catch (org.apache.thrift.TException e) {
      throw failure(e);
    }
  }
}
