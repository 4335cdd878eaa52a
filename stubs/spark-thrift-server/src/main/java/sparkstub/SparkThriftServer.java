/*
 * STAND-IN for a Spark Thrift Server (Spark's HiveServer2 endpoint, TCLIService over Thrift), which
 * no registry serves. It is a small TCLIService server (hive-service-rpc 3.1.3 + libthrift 0.25)
 * that runs each statement on a local Spark SQL session (master local[1], in-memory catalog) and
 * answers the metadata calls from Spark's catalog. Binary transport with SASL PLAIN (its own
 * PLAIN server) or without SASL (NOSASL), or HTTP (POSTs to a path, Basic authorization), each
 * optionally over TLS (a key store given by the caller). With KERBEROS it takes SASL GSSAPI (binary) or
 * SPNEGO (HTTP, then a cookie) with the service keys of its own keytab. It binds 127.0.0.1.
 *
 * Started by the command in the README (Running): sparkstub.SparkThriftServer PORT [PLAIN|NONE|NOSASL|KERBEROS
 * [USER PASSWORD]]. NONE accepts any user and password over SASL PLAIN. The system properties
 * stub.httpPath (HTTP mode), stub.keyStore and stub.keyStorePassword (TLS, a PKCS12 or JKS file) and
 * stub.clientAuth=true (ask for a client certificate) select the other modes; KERBEROS needs
 * stub.keytab and the JVM's Kerberos settings (java.security.krb5.conf, or .realm and .kdc).
 */
package sparkstub;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.TrustManagerFactory;
import java.security.PrivilegedExceptionAction;
import java.util.Set;
import javax.security.auth.Subject;
import javax.security.auth.callback.Callback;
import javax.security.auth.login.AppConfigurationEntry;
import javax.security.auth.login.Configuration;
import javax.security.auth.login.LoginContext;
import javax.security.sasl.AuthorizeCallback;
import javax.security.sasl.Sasl;
import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.Oid;
import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.SaslException;
import javax.security.sasl.SaslServer;
import javax.security.sasl.SaslServerFactory;
import org.apache.hive.service.rpc.thrift.*;
import org.apache.spark.SparkThrowable;
import org.apache.spark.sql.Row;
import org.apache.spark.sql.RowFactory;
import org.apache.spark.sql.SparkSession;
import org.apache.spark.sql.catalog.Column;
import org.apache.spark.sql.catalog.Database;
import org.apache.spark.sql.catalog.Function;
import org.apache.spark.sql.catalog.Table;
import org.apache.spark.sql.execution.HiveResult$;
import org.apache.spark.sql.types.*;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.server.TServer;
import org.apache.thrift.server.TThreadPoolServer;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TSaslServerTransport;
import org.apache.thrift.transport.TServerSocket;
import org.apache.thrift.transport.TTransport;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.TTransportFactory;
import scala.Tuple2;

public class SparkThriftServer implements TCLIService.Iface {
  static final String[] SPARK_CONF = {"spark.master", "local[1]", "spark.app.name", "spark-thrift-server-stub",
      "spark.ui.enabled", "false", "spark.sql.catalogImplementation", "in-memory",
      "spark.sql.legacy.createHiveTableByDefault", "false", "spark.sql.shuffle.partitions", "1",
      "spark.driver.host", "127.0.0.1", "spark.driver.bindAddress", "127.0.0.1"};
  private static final SecureRandom RANDOM = new SecureRandom();
  private final SparkSession spark;
  private final String user;
  private final String password;
  private final Map<String, Session> sessions = new ConcurrentHashMap<>();
  private final Map<String, Operation> operations = new ConcurrentHashMap<>();
  private final ExecutorService executor = Executors.newCachedThreadPool();
  private TServer server;
  private HttpServer httpServer;
  private String httpPath;
  private SSLContext tls;
  private boolean clientAuth;
  private String keytab;
  private Subject service;
  private final Set<String> cookies = ConcurrentHashMap.newKeySet();
  private int port;

  static class Session {
    SparkSession spark;
    int protocol;
  }

  static class Operation {
    final Session session;
    final String group = "op-" + RANDOM.nextLong();
    volatile TOperationState state = TOperationState.RUNNING_STATE;
    volatile Throwable failure;
    volatile StructType schema;
    volatile List<Row> rows = Collections.emptyList();
    int next;
    Future<?> future;

    Operation(Session session) {
      this.session = session;
    }
  }

  /** user == null accepts any credentials. */
  public SparkThriftServer(SparkSession spark, String user, String password) {
    this.spark = spark;
    this.user = user;
    this.password = password;
  }

  /** A local Spark SQL session with a temporary warehouse. */
  public static SparkSession localSpark() throws Exception {
    SparkSession.Builder builder = SparkSession.builder();
    for (int i = 0; i < SPARK_CONF.length; i += 2) {
      builder.config(SPARK_CONF[i], SPARK_CONF[i + 1]);
    }
    File warehouse = Files.createTempDirectory("spark-warehouse").toFile();
    warehouse.deleteOnExit();
    return builder.config("spark.sql.warehouse.dir", warehouse.getAbsolutePath()).getOrCreate();
  }

  /** Serves Thrift over HTTP POSTs to /path instead of the binary transport (before start). */
  public SparkThriftServer http(String path) {
    this.httpPath = path;
    return this;
  }

  /**
   * TLS with the key store's key (before start); with clientAuth the client must show a
   * certificate that the same store trusts.
   */
  public SparkThriftServer tls(KeyStore keyStore, char[] password, boolean clientAuth) throws Exception {
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keyStore, password);
    TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    tmf.init(keyStore);
    tls = SSLContext.getInstance("TLS");
    tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
    this.clientAuth = clientAuth;
    return this;
  }

  /** The keytab of the KERBEROS auth: the keys of its service principals (hive/host, HTTP/host). */
  public SparkThriftServer kerberos(String keytab) {
    this.keytab = keytab;
    return this;
  }

  /** The service's login from the keytab, made at the first Kerberos client (after its krb5 settings). */
  private synchronized Subject service() throws Exception {
    if (service == null) {
      Map<String, String> options = new HashMap<>();
      options.put("useKeyTab", "true");
      options.put("keyTab", keytab);
      options.put("principal", "*");
      options.put("storeKey", "true");
      options.put("isInitiator", "false");
      options.put("doNotPrompt", "true");
      options.put("refreshKrb5Config", "true");
      LoginContext login = new LoginContext("stub", new Subject(), null, new Configuration() {
        @Override
        public AppConfigurationEntry[] getAppConfigurationEntry(String name) {
          return new AppConfigurationEntry[] {new AppConfigurationEntry("com.sun.security.auth.module.Krb5LoginModule",
              AppConfigurationEntry.LoginModuleControlFlag.REQUIRED, options)};
        }
      });
      login.login();
      service = login.getSubject();
    }
    return service;
  }

  /** Serves on 127.0.0.1:port (0 picks a free port) with auth PLAIN, NONE, NOSASL or KERBEROS. */
  public SparkThriftServer start(int port, String auth) throws Exception {
    if (httpPath != null) {
      return startHttp(port, auth);
    }
    TServerSocket socket;
    if (tls != null) {
      SSLServerSocket ss = (SSLServerSocket) tls.getServerSocketFactory().createServerSocket(port, 50,
          InetAddress.getByName("127.0.0.1"));
      ss.setNeedClientAuth(clientAuth);
      socket = new TServerSocket(ss);
    } else {
      socket = new TServerSocket(new InetSocketAddress("127.0.0.1", port));
    }
    this.port = socket.getServerSocket().getLocalPort();
    TThreadPoolServer.Args args = new TThreadPoolServer.Args(socket).processor(new TCLIService.Processor<>(this))
        .protocolFactory(new TBinaryProtocol.Factory());
    if ("KERBEROS".equalsIgnoreCase(auth)) {
      TSaslServerTransport.Factory sasl = new TSaslServerTransport.Factory();
      sasl.addServerDefinition("GSSAPI", "hive", null, Map.of(Sasl.QOP, "auth-conf,auth-int,auth", Sasl.SERVER_AUTH, "true"), callbacks -> {
        for (Callback c : callbacks) {
          if (c instanceof AuthorizeCallback) {
            AuthorizeCallback a = (AuthorizeCallback) c;
            a.setAuthorized(a.getAuthenticationID().equals(a.getAuthorizationID()));
          }
        }
      });
      // the GSSAPI exchange runs with the service's keys
      args.transportFactory(new TTransportFactory() {
        @Override
        public TTransport getTransport(TTransport trans) throws TTransportException {
          try {
            return Subject.doAs(service(), (PrivilegedExceptionAction<TTransport>) () -> sasl.getTransport(trans));
          } catch (Exception e) {
            throw new TTransportException(e);
          }
        }
      });
    } else if (!"NOSASL".equalsIgnoreCase(auth)) {
      if (Security.getProvider("SparkStubPlain") == null) {
        Security.addProvider(new Provider("SparkStubPlain", "1.0", "SASL PLAIN server") {
          {
            put("SaslServerFactory.PLAIN", PlainFactory.class.getName());
          }
        });
      }
      boolean any = "NONE".equalsIgnoreCase(auth);
      TSaslServerTransport.Factory sasl = new TSaslServerTransport.Factory();
      sasl.addServerDefinition("PLAIN", "PLAIN", "localhost", new HashMap<>(), callbacks -> {
        Credentials c = (Credentials) callbacks[0];
        c.ok = any || (c.user.equals(user) && c.password.equals(password));
      });
      args.transportFactory(sasl);
    }
    server = new TThreadPoolServer(args);
    Thread thread = new Thread(server::serve, "spark-thrift-server-stub");
    thread.setDaemon(true);
    thread.start();
    return this;
  }

  /**
   * HTTP(S): each POST to the path carries one call; PLAIN checks the Basic authorization,
   * NONE and NOSASL take any.
   */
  private SparkThriftServer startHttp(int port, String auth) throws Exception {
    InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
    if (tls != null) {
      HttpsServer https = HttpsServer.create(address, 50);
      https.setHttpsConfigurator(new HttpsConfigurator(tls) {
        @Override
        public void configure(HttpsParameters params) {
          // as SSLParameters: the plain need flag is undone by the want flag the server sets after it
          SSLParameters ssl = tls.getDefaultSSLParameters();
          ssl.setNeedClientAuth(clientAuth);
          params.setSSLParameters(ssl);
        }
      });
      httpServer = https;
    } else {
      httpServer = HttpServer.create(address, 50);
    }
    TCLIService.Processor<SparkThriftServer> processor = new TCLIService.Processor<>(this);
    String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
    httpServer.createContext("/" + httpPath, exchange -> {
      try {
        if ("PLAIN".equalsIgnoreCase(auth) && !expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))
            || "KERBEROS".equalsIgnoreCase(auth) && !negotiated(exchange)) {
          exchange.sendResponseHeaders(401, -1);
          return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        processor.process(new TBinaryProtocol(new TIOStreamTransport(exchange.getRequestBody())),
            new TBinaryProtocol(new TIOStreamTransport(out)));
        exchange.getResponseHeaders().set("Content-Type", "application/x-thrift");
        exchange.sendResponseHeaders(200, out.size());
        exchange.getResponseBody().write(out.toByteArray());
      } catch (org.apache.thrift.TException e) {
        exchange.sendResponseHeaders(500, -1);
      } finally {
        exchange.close();
      }
    });
    httpServer.setExecutor(Executors.newCachedThreadPool());
    httpServer.start();
    this.port = httpServer.getAddress().getPort();
    return this;
  }

  /**
   * SPNEGO: a request with the cookie of an earlier one passes; else its Negotiate token must be
   * accepted with the service's keys, and the answer sets a new cookie.
   */
  private boolean negotiated(com.sun.net.httpserver.HttpExchange exchange) {
    String cookie = exchange.getRequestHeaders().getFirst("Cookie");
    if (cookie != null && cookies.contains(cookie.replaceFirst(".*hive.server2.auth=([^;]*).*", "$1"))) {
      return true;
    }
    String header = exchange.getRequestHeaders().getFirst("Authorization");
    if (header == null || !header.startsWith("Negotiate ")) {
      return false;
    }
    try {
      byte[] token = Base64.getDecoder().decode(header.substring("Negotiate ".length()).trim());
      boolean ok = Subject.doAs(service(), (PrivilegedExceptionAction<Boolean>) () -> {
        GSSManager manager = GSSManager.getInstance();
        GSSCredential keys = manager.createCredential(null, GSSCredential.INDEFINITE_LIFETIME,
            new Oid[] {new Oid("1.3.6.1.5.5.2"), new Oid("1.2.840.113554.1.2.2")}, GSSCredential.ACCEPT_ONLY);
        GSSContext context = manager.createContext(keys);
        context.acceptSecContext(token, 0, token.length);
        return context.isEstablished();
      });
      if (ok) {
        String id = Long.toHexString(RANDOM.nextLong());
        cookies.add(id);
        exchange.getResponseHeaders().add("Set-Cookie", "hive.server2.auth=" + id);
      }
      return ok;
    } catch (Exception e) {
      return false;
    }
  }

  public int getPort() {
    return port;
  }

  public void stop() {
    if (server != null) {
      server.stop();
    }
    if (httpServer != null) {
      httpServer.stop(0);
    }
    executor.shutdownNow();
  }

  public static void main(String[] args) throws Exception {
    if (args.length < 1) {
      System.err.println("usage: SparkThriftServer PORT [PLAIN|NONE|NOSASL|KERBEROS [USER PASSWORD]]");
      System.exit(2);
    }
    String auth = args.length > 1 ? args[1] : "NONE";
    SparkThriftServer s = new SparkThriftServer(localSpark(), args.length > 2 ? args[2] : null,
        args.length > 3 ? args[3] : null).http(System.getProperty("stub.httpPath"));
    String keyStore = System.getProperty("stub.keyStore");
    if (keyStore != null) {
      char[] pass = System.getProperty("stub.keyStorePassword", "").toCharArray();
      KeyStore ks = KeyStore.getInstance(new File(keyStore), pass);
      s.tls(ks, pass, Boolean.getBoolean("stub.clientAuth"));
    }
    s.kerberos(System.getProperty("stub.keytab"));
    s.start(Integer.parseInt(args[0]), auth);
    System.out.println("Spark Thrift Server stand-in listening on 127.0.0.1:" + s.getPort() + " (" + auth
        + (s.httpPath != null ? ", HTTP /" + s.httpPath : "") + (keyStore != null ? ", TLS" : "") + ")");
    Thread.currentThread().join();
  }

  // ---- SASL PLAIN server: the JDK has only the client side

  public static class PlainFactory implements SaslServerFactory {
    @Override
    public SaslServer createSaslServer(String mechanism, String protocol, String serverName, Map<String, ?> props,
        CallbackHandler cbh) {
      return "PLAIN".equals(mechanism) ? new PlainServer(cbh) : null;
    }

    @Override
    public String[] getMechanismNames(Map<String, ?> props) {
      return new String[] {"PLAIN"};
    }
  }

  /** The credentials of a PLAIN response, handed to the server's check. */
  static class Credentials implements Callback {
    String user;
    String password;
    boolean ok;
  }

  static class PlainServer implements SaslServer {
    private final CallbackHandler check;
    private String authorizationId;

    PlainServer(CallbackHandler check) {
      this.check = check;
    }

    @Override
    public byte[] evaluateResponse(byte[] response) throws SaslException {
      // authzid NUL authcid NUL password
      String[] parts = new String(response, StandardCharsets.UTF_8).split("\u0000", -1);
      if (parts.length != 3) {
        throw new SaslException("Malformed PLAIN response");
      }
      Credentials c = new Credentials();
      c.user = parts[1];
      c.password = parts[2];
      try {
        check.handle(new Callback[] {c});
      } catch (Exception e) {
        throw new SaslException("Authentication check failed", e);
      }
      if (!c.ok) {
        throw new SaslException("Authentication failed for user " + parts[1]);
      }
      authorizationId = parts[0].isEmpty() ? parts[1] : parts[0];
      return null;
    }

    @Override
    public String getMechanismName() {
      return "PLAIN";
    }

    @Override
    public boolean isComplete() {
      return authorizationId != null;
    }

    @Override
    public String getAuthorizationID() {
      return authorizationId;
    }

    @Override
    public byte[] unwrap(byte[] incoming, int offset, int len) {
      throw new IllegalStateException("PLAIN has no security layer");
    }

    @Override
    public byte[] wrap(byte[] outgoing, int offset, int len) {
      throw new IllegalStateException("PLAIN has no security layer");
    }

    @Override
    public Object getNegotiatedProperty(String name) {
      return null;
    }

    @Override
    public void dispose() {
    }
  }

  // ---- handles and statuses

  private static THandleIdentifier newId() {
    byte[] guid = new byte[16];
    byte[] secret = new byte[16];
    RANDOM.nextBytes(guid);
    RANDOM.nextBytes(secret);
    return new THandleIdentifier(ByteBuffer.wrap(guid), ByteBuffer.wrap(secret));
  }

  private static String key(THandleIdentifier id) {
    return Base64.getEncoder().encodeToString(id.getGuid());
  }

  /** A handle the server does not know (any more). */
  static class InvalidHandle extends IllegalArgumentException {
    InvalidHandle(String message) {
      super(message);
    }
  }

  private Session session(TSessionHandle handle) {
    Session s = handle == null ? null : sessions.get(key(handle.getSessionId()));
    if (s == null) {
      throw new InvalidHandle("Invalid SessionHandle: " + handle);
    }
    return s;
  }

  private Operation operation(TOperationHandle handle) {
    Operation op = handle == null ? null : operations.get(key(handle.getOperationId()));
    if (op == null) {
      throw new InvalidHandle("Invalid OperationHandle: " + handle);
    }
    return op;
  }

  private static TStatus ok() {
    return new TStatus(TStatusCode.SUCCESS_STATUS);
  }

  private static TStatus error(Throwable e) {
    TStatus status = new TStatus(e instanceof InvalidHandle ? TStatusCode.INVALID_HANDLE_STATUS : TStatusCode.ERROR_STATUS);
    status.setErrorMessage(e.getMessage() != null ? e.getMessage() : e.toString());
    status.setSqlState(e instanceof SparkThrowable ? ((SparkThrowable) e).getSqlState() : null);
    return status;
  }

  /**
   * Runs body, then sets resp's status and, when body gave one, its operation handle or info
   * value; any failure becomes an error status. The generated responses share no interface, so
   * the setters are found by name.
   */
  private static <R> R answer(R resp, Callable<Object> body) {
    TStatus status;
    Object value = null;
    try {
      value = body.call();
      status = ok();
    } catch (Exception e) {
      status = error(e);
    }
    try {
      resp.getClass().getMethod("setStatus", TStatus.class).invoke(resp, status);
      if (value != null) {
        for (Method m : resp.getClass().getMethods()) {
          if (m.getName().startsWith("set") && m.getParameterCount() == 1
              && m.getParameterTypes()[0] == value.getClass()) {
            m.invoke(resp, value);
            break;
          }
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    return resp;
  }

  // ---- sessions

  @Override
  public TOpenSessionResp OpenSession(TOpenSessionReq req) {
    TOpenSessionResp resp = new TOpenSessionResp();
    resp.setServerProtocolVersion(TProtocolVersion.findByValue(
        Math.min(req.getClient_protocol().getValue(), TProtocolVersion.HIVE_CLI_SERVICE_PROTOCOL_V10.getValue())));
    return answer(resp, () -> {
      Session s = new Session();
      s.spark = spark.newSession();
      s.protocol = resp.getServerProtocolVersion().getValue();
      if (req.getConfiguration() != null) {
        for (Map.Entry<String, String> e : req.getConfiguration().entrySet()) {
          if (e.getKey().equals("use:database")) {
            s.spark.catalog().setCurrentDatabase(e.getValue());
          } else if (e.getKey().startsWith("set:")) {
            s.spark.conf().set(e.getKey().replaceFirst("^set:(hiveconf:|hivevar:)?", ""), e.getValue());
          }
        }
      }
      TSessionHandle handle = new TSessionHandle(newId());
      sessions.put(key(handle.getSessionId()), s);
      return handle;
    });
  }

  @Override
  public TCloseSessionResp CloseSession(TCloseSessionReq req) {
    return answer(new TCloseSessionResp(), () -> {
      Session s = session(req.getSessionHandle());
      sessions.values().remove(s);
      operations.values().removeIf(op -> op.session == s);
      return null;
    });
  }

  @Override
  public TGetInfoResp GetInfo(TGetInfoReq req) {
    TGetInfoResp resp = new TGetInfoResp();
    resp.setInfoValue(TGetInfoValue.stringValue("")); // required even when the status is an error
    return answer(resp, () -> {
      session(req.getSessionHandle());
      switch (req.getInfoType()) {
        case CLI_SERVER_NAME:
        case CLI_DBMS_NAME:
          return TGetInfoValue.stringValue("Spark SQL");
        case CLI_DBMS_VER:
          return TGetInfoValue.stringValue(spark.version());
        default:
          throw new UnsupportedOperationException("Unrecognized GetInfoType value: " + req.getInfoType());
      }
    });
  }

  // ---- statements

  private TOperationHandle register(Operation op, TOperationType type) {
    TOperationHandle handle = new TOperationHandle(newId(), type, true);
    operations.put(key(handle.getOperationId()), op);
    return handle;
  }

  private void run(Operation op, String sql) {
    try {
      op.session.spark.sparkContext().setJobGroup(op.group, sql, true);
      org.apache.spark.sql.Dataset<Row> df = op.session.spark.sql(sql);
      op.schema = df.schema();
      op.rows = df.collectAsList();
      op.state = TOperationState.FINISHED_STATE;
    } catch (Throwable e) {
      if (op.state != TOperationState.CANCELED_STATE) {
        op.failure = e;
        op.state = TOperationState.ERROR_STATE;
      }
    }
  }

  @Override
  public TExecuteStatementResp ExecuteStatement(TExecuteStatementReq req) {
    return answer(new TExecuteStatementResp(), () -> {
      Operation op = new Operation(session(req.getSessionHandle()));
      if (req.isRunAsync()) {
        op.future = executor.submit(() -> run(op, req.getStatement()));
      } else {
        run(op, req.getStatement());
        if (op.failure != null) {
          throw op.failure instanceof Exception ? (Exception) op.failure : new IllegalStateException(op.failure);
        }
      }
      return register(op, TOperationType.EXECUTE_STATEMENT);
    });
  }

  @Override
  public TGetOperationStatusResp GetOperationStatus(TGetOperationStatusReq req) {
    TGetOperationStatusResp resp = new TGetOperationStatusResp();
    return answer(resp, () -> {
      Operation op = operation(req.getOperationHandle());
      if (op.future != null && op.state == TOperationState.RUNNING_STATE) {
        try {
          op.future.get(500, TimeUnit.MILLISECONDS);
        } catch (java.util.concurrent.TimeoutException | java.util.concurrent.CancellationException e) {
          // still running, or cancelled
        }
      }
      resp.setOperationState(op.state);
      resp.setHasResultSet(true);
      if (op.failure != null) {
        TStatus failure = error(op.failure);
        resp.setErrorMessage(failure.getErrorMessage());
        resp.setSqlState(failure.getSqlState());
      }
      return null;
    });
  }

  @Override
  public TCancelOperationResp CancelOperation(TCancelOperationReq req) {
    return answer(new TCancelOperationResp(), () -> {
      Operation op = operation(req.getOperationHandle());
      if (op.state == TOperationState.RUNNING_STATE) {
        op.state = TOperationState.CANCELED_STATE;
        op.session.spark.sparkContext().cancelJobGroup(op.group);
        if (op.future != null) {
          op.future.cancel(true);
        }
      }
      return null;
    });
  }

  @Override
  public TCloseOperationResp CloseOperation(TCloseOperationReq req) {
    return answer(new TCloseOperationResp(), () -> {
      Operation op = operation(req.getOperationHandle());
      CancelOperation(new TCancelOperationReq(req.getOperationHandle()));
      operations.values().remove(op);
      return null;
    });
  }

  private static Operation finished(Operation op) {
    if (op.state != TOperationState.FINISHED_STATE) {
      throw new IllegalStateException("The operation is in state " + op.state
          + (op.failure != null ? ": " + op.failure.getMessage() : ""));
    }
    return op;
  }

  @Override
  public TGetResultSetMetadataResp GetResultSetMetadata(TGetResultSetMetadataReq req) {
    return answer(new TGetResultSetMetadataResp(), () -> {
      TTableSchema schema = new TTableSchema(new ArrayList<>());
      StructField[] fields = finished(operation(req.getOperationHandle())).schema.fields();
      for (int i = 0; i < fields.length; i++) {
        TPrimitiveTypeEntry entry = new TPrimitiveTypeEntry(typeId(fields[i].dataType()));
        if (fields[i].dataType() instanceof DecimalType) {
          DecimalType d = (DecimalType) fields[i].dataType();
          Map<String, TTypeQualifierValue> q = new HashMap<>();
          q.put("precision", TTypeQualifierValue.i32Value(d.precision()));
          q.put("scale", TTypeQualifierValue.i32Value(d.scale()));
          entry.setTypeQualifiers(new TTypeQualifiers(q));
        }
        TColumnDesc column = new TColumnDesc(fields[i].name(),
            new TTypeDesc(Collections.singletonList(TTypeEntry.primitiveEntry(entry))), i + 1);
        if (fields[i].getComment().isDefined()) {
          column.setComment(fields[i].getComment().get());
        }
        schema.addToColumns(column);
      }
      return schema;
    });
  }

  @Override
  public TFetchResultsResp FetchResults(TFetchResultsReq req) {
    TFetchResultsResp resp = new TFetchResultsResp();
    return answer(resp, () -> {
      Operation op = finished(operation(req.getOperationHandle()));
      List<Row> rows = req.getFetchType() == 1 ? Collections.emptyList() : op.rows;
      synchronized (op) {
        if (req.getOrientation() == TFetchOrientation.FETCH_FIRST) {
          op.next = 0;
        }
        int from = Math.min(op.next, rows.size());
        int to = (int) Math.min(rows.size(), from + Math.max(0, req.getMaxRows()));
        op.next = req.getFetchType() == 1 ? op.next : to;
        resp.setHasMoreRows(to < rows.size());
        return op.session.protocol >= TProtocolVersion.HIVE_CLI_SERVICE_PROTOCOL_V6.getValue()
            ? columnar(op.schema, rows.subList(from, to), from) : rowBased(op.schema, rows.subList(from, to), from);
      }
    });
  }

  // ---- result conversion

  static TTypeId typeId(DataType t) {
    if (t instanceof BooleanType) return TTypeId.BOOLEAN_TYPE;
    if (t instanceof ByteType) return TTypeId.TINYINT_TYPE;
    if (t instanceof ShortType) return TTypeId.SMALLINT_TYPE;
    if (t instanceof IntegerType) return TTypeId.INT_TYPE;
    if (t instanceof LongType) return TTypeId.BIGINT_TYPE;
    if (t instanceof FloatType) return TTypeId.FLOAT_TYPE;
    if (t instanceof DoubleType) return TTypeId.DOUBLE_TYPE;
    if (t instanceof DecimalType) return TTypeId.DECIMAL_TYPE;
    if (t instanceof DateType) return TTypeId.DATE_TYPE;
    if (t instanceof TimestampType || t instanceof TimestampNTZType) return TTypeId.TIMESTAMP_TYPE;
    if (t instanceof BinaryType) return TTypeId.BINARY_TYPE;
    if (t instanceof ArrayType) return TTypeId.ARRAY_TYPE;
    if (t instanceof MapType) return TTypeId.MAP_TYPE;
    if (t instanceof StructType) return TTypeId.STRUCT_TYPE;
    if (t instanceof NullType) return TTypeId.NULL_TYPE;
    if (t instanceof YearMonthIntervalType) return TTypeId.INTERVAL_YEAR_MONTH_TYPE;
    if (t instanceof DayTimeIntervalType) return TTypeId.INTERVAL_DAY_TIME_TYPE;
    return TTypeId.STRING_TYPE;
  }

  /** Values sent as strings, formatted as Spark's own server does. */
  private static String text(Object v, DataType t) {
    return v == null ? null : HiveResult$.MODULE$.toHiveString(new Tuple2<>(v, t), false,
        HiveResult$.MODULE$.getTimeFormatters());
  }

  private static TRowSet columnar(StructType schema, List<Row> rows, long offset) {
    TRowSet set = new TRowSet(offset, new ArrayList<>());
    for (int c = 0; c < schema.fields().length; c++) {
      DataType t = schema.fields()[c].dataType();
      List<Object> values = new ArrayList<>();
      byte[] nulls = new byte[(rows.size() + 7) / 8];
      for (int r = 0; r < rows.size(); r++) {
        Object v = rows.get(r).get(c);
        if (v == null) {
          nulls[r / 8] |= (byte) (1 << (r % 8));
        }
        values.add(typed(v, t, true));
      }
      set.addToColumns(column(t, values, ByteBuffer.wrap(nulls)));
    }
    return set;
  }

  /** The value as its column carries it; nulls become the type's zero in columns. */
  private static Object typed(Object v, DataType t, boolean zeroForNull) {
    if (t instanceof BooleanType) return v != null ? v : zeroForNull ? false : null;
    if (t instanceof ByteType || t instanceof ShortType || t instanceof IntegerType || t instanceof LongType) {
      return v != null ? v : zeroForNull ? (t instanceof ByteType ? (Object) (byte) 0 : t instanceof ShortType
          ? (Object) (short) 0 : t instanceof IntegerType ? (Object) 0 : (Object) 0L) : null;
    }
    if (t instanceof FloatType || t instanceof DoubleType) {
      return v != null ? (Object) ((Number) v).doubleValue() : zeroForNull ? 0.0 : null;
    }
    if (t instanceof BinaryType && zeroForNull) return ByteBuffer.wrap(v != null ? (byte[]) v : new byte[0]);
    String s = text(v, t);
    return s != null ? s : zeroForNull ? "" : null;
  }

  @SuppressWarnings("unchecked")
  private static TColumn column(DataType t, List<?> v, ByteBuffer nulls) {
    if (t instanceof BooleanType) return TColumn.boolVal(new TBoolColumn((List<Boolean>) v, nulls));
    if (t instanceof ByteType) return TColumn.byteVal(new TByteColumn((List<Byte>) v, nulls));
    if (t instanceof ShortType) return TColumn.i16Val(new TI16Column((List<Short>) v, nulls));
    if (t instanceof IntegerType) return TColumn.i32Val(new TI32Column((List<Integer>) v, nulls));
    if (t instanceof LongType) return TColumn.i64Val(new TI64Column((List<Long>) v, nulls));
    if (t instanceof FloatType || t instanceof DoubleType) return TColumn.doubleVal(new TDoubleColumn((List<Double>) v, nulls));
    if (t instanceof BinaryType) return TColumn.binaryVal(new TBinaryColumn((List<ByteBuffer>) v, nulls));
    return TColumn.stringVal(new TStringColumn((List<String>) v, nulls));
  }

  private static TRowSet rowBased(StructType schema, List<Row> rows, long offset) {
    TRowSet set = new TRowSet(offset, new ArrayList<>());
    for (Row row : rows) {
      List<TColumnValue> values = new ArrayList<>();
      for (int c = 0; c < schema.fields().length; c++) {
        DataType t = schema.fields()[c].dataType();
        Object v = typed(row.get(c), t, false);
        if (t instanceof BinaryType && v == null && row.get(c) != null) {
          v = new String((byte[]) row.get(c), StandardCharsets.UTF_8);
        }
        values.add(value(t, v));
      }
      set.addToRows(new TRow(values));
    }
    return set;
  }

  private static TColumnValue value(DataType t, Object v) {
    if (t instanceof BooleanType) {
      TBoolValue x = new TBoolValue();
      if (v != null) x.setValue((Boolean) v);
      return TColumnValue.boolVal(x);
    }
    if (t instanceof ByteType) {
      TByteValue x = new TByteValue();
      if (v != null) x.setValue((Byte) v);
      return TColumnValue.byteVal(x);
    }
    if (t instanceof ShortType) {
      TI16Value x = new TI16Value();
      if (v != null) x.setValue((Short) v);
      return TColumnValue.i16Val(x);
    }
    if (t instanceof IntegerType) {
      TI32Value x = new TI32Value();
      if (v != null) x.setValue((Integer) v);
      return TColumnValue.i32Val(x);
    }
    if (t instanceof LongType) {
      TI64Value x = new TI64Value();
      if (v != null) x.setValue((Long) v);
      return TColumnValue.i64Val(x);
    }
    if (t instanceof FloatType || t instanceof DoubleType) {
      TDoubleValue x = new TDoubleValue();
      if (v != null) x.setValue((Double) v);
      return TColumnValue.doubleVal(x);
    }
    TStringValue x = new TStringValue();
    if (v != null) x.setValue((String) v);
    return TColumnValue.stringVal(x);
  }

  // ---- metadata, from Spark's catalog

  /** JDBC LIKE pattern (% and _) as a case-insensitive regex; null or empty matches all. */
  static Pattern like(String pattern) {
    if (pattern == null || pattern.isEmpty() || pattern.equals("*")) {
      return Pattern.compile(".*", Pattern.DOTALL);
    }
    StringBuilder re = new StringBuilder();
    for (int i = 0; i < pattern.length(); i++) {
      char ch = pattern.charAt(i);
      if (ch == '\\' && i + 1 < pattern.length()) {
        re.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
      } else {
        re.append(ch == '%' ? ".*" : ch == '_' ? "." : Pattern.quote(String.valueOf(ch)));
      }
    }
    return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  }

  interface Rows {
    List<Row> of(SparkSession s) throws Exception;
  }

  private TOperationHandle metadata(TSessionHandle handle, TOperationType type, String ddl, Rows rows)
      throws Exception {
    Operation op = new Operation(session(handle));
    op.schema = StructType.fromDDL(ddl);
    op.rows = rows.of(op.session.spark);
    op.state = TOperationState.FINISHED_STATE;
    return register(op, type);
  }

  private static List<Database> databases(SparkSession s, String schemaPattern) {
    List<Database> out = new ArrayList<>();
    for (Database d : s.catalog().listDatabases().collectAsList()) {
      if (like(schemaPattern).matcher(d.name()).matches()) {
        out.add(d);
      }
    }
    return out;
  }

  private static List<Table> tables(SparkSession s, String schemaPattern, String tablePattern) throws Exception {
    List<Table> out = new ArrayList<>();
    for (Database d : databases(s, schemaPattern)) {
      for (Table t : s.catalog().listTables(d.name()).collectAsList()) {
        if (like(tablePattern).matcher(t.name()).matches()) {
          out.add(t);
        }
      }
    }
    return out;
  }

  private static String schemaOf(Table t) {
    return t.isTemporary() ? "" : t.database();
  }

  /** java.sql.Types of a Spark type. */
  static int sqlType(DataType t) {
    switch (typeId(t)) {
      case BOOLEAN_TYPE: return Types.BOOLEAN;
      case TINYINT_TYPE: return Types.TINYINT;
      case SMALLINT_TYPE: return Types.SMALLINT;
      case INT_TYPE: return Types.INTEGER;
      case BIGINT_TYPE: return Types.BIGINT;
      case FLOAT_TYPE: return Types.FLOAT;
      case DOUBLE_TYPE: return Types.DOUBLE;
      case DECIMAL_TYPE: return Types.DECIMAL;
      case DATE_TYPE: return Types.DATE;
      case TIMESTAMP_TYPE: return Types.TIMESTAMP;
      case BINARY_TYPE: return Types.BINARY;
      case ARRAY_TYPE: return Types.ARRAY;
      case MAP_TYPE: return Types.JAVA_OBJECT;
      case STRUCT_TYPE: return Types.STRUCT;
      case NULL_TYPE: return Types.NULL;
      default: return Types.VARCHAR;
    }
  }

  @Override
  public TGetCatalogsResp GetCatalogs(TGetCatalogsReq req) {
    return answer(new TGetCatalogsResp(), () -> metadata(req.getSessionHandle(), TOperationType.GET_CATALOGS,
        "TABLE_CAT STRING", s -> Collections.singletonList(RowFactory.create(s.catalog().currentCatalog()))));
  }

  @Override
  public TGetSchemasResp GetSchemas(TGetSchemasReq req) {
    return answer(new TGetSchemasResp(), () -> metadata(req.getSessionHandle(), TOperationType.GET_SCHEMAS,
        "TABLE_SCHEM STRING, TABLE_CATALOG STRING", s -> {
          List<Row> rows = new ArrayList<>();
          for (Database d : databases(s, req.getSchemaName())) {
            rows.add(RowFactory.create(d.name(), ""));
          }
          return rows;
        }));
  }

  @Override
  public TGetTablesResp GetTables(TGetTablesReq req) {
    return answer(new TGetTablesResp(), () -> metadata(req.getSessionHandle(), TOperationType.GET_TABLES,
        "TABLE_CAT STRING, TABLE_SCHEM STRING, TABLE_NAME STRING, TABLE_TYPE STRING, REMARKS STRING, TYPE_CAT STRING,"
            + " TYPE_SCHEM STRING, TYPE_NAME STRING, SELF_REFERENCING_COL_NAME STRING, REF_GENERATION STRING", s -> {
          List<Row> rows = new ArrayList<>();
          for (Table t : tables(s, req.getSchemaName(), req.getTableName())) {
            String type = "VIEW".equals(t.tableType()) || t.isTemporary() ? "VIEW" : "TABLE";
            if (req.getTableTypes() == null || req.getTableTypes().isEmpty()
                || req.getTableTypes().stream().anyMatch(type::equalsIgnoreCase)) {
              rows.add(RowFactory.create("", schemaOf(t), t.name(), type, t.description() == null ? "" : t.description(),
                  null, null, null, null, null));
            }
          }
          return rows;
        }));
  }

  @Override
  public TGetTableTypesResp GetTableTypes(TGetTableTypesReq req) {
    return answer(new TGetTableTypesResp(), () -> metadata(req.getSessionHandle(), TOperationType.GET_TABLE_TYPES,
        "TABLE_TYPE STRING", s -> List.of(RowFactory.create("TABLE"), RowFactory.create("VIEW"))));
  }

  @Override
  public TGetColumnsResp GetColumns(TGetColumnsReq req) {
    return answer(new TGetColumnsResp(), () -> metadata(req.getSessionHandle(), TOperationType.GET_COLUMNS,
        "TABLE_CAT STRING, TABLE_SCHEM STRING, TABLE_NAME STRING, COLUMN_NAME STRING, DATA_TYPE INT, TYPE_NAME STRING,"
            + " COLUMN_SIZE INT, BUFFER_LENGTH TINYINT, DECIMAL_DIGITS INT, NUM_PREC_RADIX INT, NULLABLE INT,"
            + " REMARKS STRING, COLUMN_DEF STRING, SQL_DATA_TYPE INT, SQL_DATETIME_SUB INT, CHAR_OCTET_LENGTH INT,"
            + " ORDINAL_POSITION INT, IS_NULLABLE STRING, SCOPE_CATALOG STRING, SCOPE_SCHEMA STRING,"
            + " SCOPE_TABLE STRING, SOURCE_DATA_TYPE SMALLINT, IS_AUTO_INCREMENT STRING", s -> {
          List<Row> rows = new ArrayList<>();
          for (Table t : tables(s, req.getSchemaName(), req.getTableName())) {
            List<Column> columns = t.isTemporary() ? s.catalog().listColumns(t.name()).collectAsList()
                : s.catalog().listColumns(t.database(), t.name()).collectAsList();
            for (int i = 0; i < columns.size(); i++) {
              Column c = columns.get(i);
              if (!like(req.getColumnName()).matcher(c.name()).matches()) {
                continue;
              }
              DataType type = DataType.fromDDL(c.dataType());
              Integer size = type instanceof DecimalType ? (Integer) ((DecimalType) type).precision()
                  : type instanceof NumericType || type instanceof DateType || type instanceof TimestampType
                  ? (Integer) type.defaultSize() : null;
              Integer digits = type instanceof DecimalType ? (Integer) ((DecimalType) type).scale()
                  : type instanceof IntegralType ? (Integer) 0 : null;
              rows.add(RowFactory.create("", schemaOf(t), t.name(), c.name(), sqlType(type), type.sql(), size, null,
                  digits, type instanceof NumericType ? 10 : null, c.nullable() ? 1 : 0,
                  c.description() == null ? "" : c.description(), null, null, null, null, i + 1, c.nullable() ? "YES" : "NO",
                  null, null, null, null, "NO"));
            }
          }
          return rows;
        }));
  }

  @Override
  public TGetFunctionsResp GetFunctions(TGetFunctionsReq req) {
    return answer(new TGetFunctionsResp(), () -> metadata(req.getSessionHandle(), TOperationType.GET_FUNCTIONS,
        "FUNCTION_CAT STRING, FUNCTION_SCHEM STRING, FUNCTION_NAME STRING, REMARKS STRING, FUNCTION_TYPE INT,"
            + " SPECIFIC_NAME STRING", s -> {
          List<Row> rows = new ArrayList<>();
          for (Function f : s.catalog().listFunctions().collectAsList()) {
            boolean inSchema = f.database() == null || databases(s, req.getSchemaName()).stream()
                .anyMatch(d -> d.name().equals(f.database()));
            if (inSchema && like(req.getFunctionName()).matcher(f.name()).matches()) {
              rows.add(RowFactory.create("", f.database(), f.name(), f.description() == null ? "" : f.description(),
                  java.sql.DatabaseMetaData.functionResultUnknown, f.className()));
            }
          }
          return rows;
        }));
  }

  @Override
  public TGetPrimaryKeysResp GetPrimaryKeys(TGetPrimaryKeysReq req) {
    // Spark has no constraints: the result is always empty.
    return answer(new TGetPrimaryKeysResp(), () -> metadata(req.getSessionHandle(), TOperationType.UNKNOWN,
        "TABLE_CAT STRING, TABLE_SCHEM STRING, TABLE_NAME STRING, COLUMN_NAME STRING, KEQ_SEQ INT, PK_NAME STRING",
        s -> Collections.emptyList()));
  }

  @Override
  public TGetCrossReferenceResp GetCrossReference(TGetCrossReferenceReq req) {
    return answer(new TGetCrossReferenceResp(), () -> metadata(req.getSessionHandle(), TOperationType.UNKNOWN,
        "PKTABLE_CAT STRING, PKTABLE_SCHEM STRING, PKTABLE_NAME STRING, PKCOLUMN_NAME STRING, FKTABLE_CAT STRING,"
            + " FKTABLE_SCHEM STRING, FKTABLE_NAME STRING, FKCOLUMN_NAME STRING, KEQ_SEQ INT, UPDATE_RULE SMALLINT,"
            + " DELETE_RULE SMALLINT, FK_NAME STRING, PK_NAME STRING, DEFERRABILITY SMALLINT",
        s -> Collections.emptyList()));
  }

  @Override
  public TGetTypeInfoResp GetTypeInfo(TGetTypeInfoReq req) {
    return answer(new TGetTypeInfoResp(), () -> metadata(req.getSessionHandle(), TOperationType.GET_TYPE_INFO,
        "TYPE_NAME STRING, DATA_TYPE INT, PRECISION INT, LITERAL_PREFIX STRING, LITERAL_SUFFIX STRING,"
            + " CREATE_PARAMS STRING, NULLABLE SMALLINT, CASE_SENSITIVE BOOLEAN, SEARCHABLE SMALLINT,"
            + " UNSIGNED_ATTRIBUTE BOOLEAN, FIXED_PREC_SCALE BOOLEAN, AUTO_INCREMENT BOOLEAN, LOCAL_TYPE_NAME STRING,"
            + " MINIMUM_SCALE SMALLINT, MAXIMUM_SCALE SMALLINT, SQL_DATA_TYPE INT, SQL_DATETIME_SUB INT,"
            + " NUM_PREC_RADIX INT", s -> {
          List<Row> rows = new ArrayList<>();
          for (String name : new String[] {"VOID", "BOOLEAN", "TINYINT", "SMALLINT", "INT", "BIGINT", "FLOAT",
              "DOUBLE", "STRING", "DATE", "TIMESTAMP", "TIMESTAMP_NTZ", "BINARY", "DECIMAL", "ARRAY", "MAP",
              "STRUCT", "INTERVAL"}) {
            DataType t = name.equals("DECIMAL") ? DecimalType.SYSTEM_DEFAULT() : name.equals("ARRAY")
                ? DataTypes.createArrayType(DataTypes.StringType) : name.equals("MAP")
                ? DataTypes.createMapType(DataTypes.StringType, DataTypes.StringType) : name.equals("STRUCT")
                ? new StructType() : name.equals("INTERVAL") ? DataTypes.CalendarIntervalType : DataType.fromDDL(name);
            boolean numeric = t instanceof NumericType;
            rows.add(RowFactory.create(name, sqlType(t), numeric ? (Integer) t.defaultSize() : null, null, null, null,
                (short) 1, t instanceof StringType, (short) 3, !numeric, false, false, null, (short) 0,
                (short) (t instanceof DecimalType ? 38 : 0), null, null, numeric ? 10 : null));
          }
          return rows;
        }));
  }

  // ---- not served

  private static UnsupportedOperationException unsupported(String what) {
    return new UnsupportedOperationException(what + " is not supported");
  }

  @Override
  public TGetDelegationTokenResp GetDelegationToken(TGetDelegationTokenReq req) {
    return answer(new TGetDelegationTokenResp(), () -> { throw unsupported("GetDelegationToken"); });
  }

  @Override
  public TCancelDelegationTokenResp CancelDelegationToken(TCancelDelegationTokenReq req) {
    return answer(new TCancelDelegationTokenResp(), () -> { throw unsupported("CancelDelegationToken"); });
  }

  @Override
  public TRenewDelegationTokenResp RenewDelegationToken(TRenewDelegationTokenReq req) {
    return answer(new TRenewDelegationTokenResp(), () -> { throw unsupported("RenewDelegationToken"); });
  }

  @Override
  public TGetQueryIdResp GetQueryId(TGetQueryIdReq req) throws org.apache.thrift.TException {
    throw new org.apache.thrift.TException("GetQueryId is not supported");
  }

  @Override
  public TSetClientInfoResp SetClientInfo(TSetClientInfoReq req) {
    return answer(new TSetClientInfoResp(), () -> {
      session(req.getSessionHandle());
      return null;
    });
  }
}
