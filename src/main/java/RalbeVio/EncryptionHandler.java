/*
 * Wraps a ProtocolClient, resets the client's settings to defaults on construction, and exposes
 * send and query calls that rethrow ServiceException as SparkSqlException. The handler is also the
 * client's callback: every event method forwards to the optional ClientListener and does nothing
 * when none was given. Callers construct it, optionally with a listener and a context, and then
 * use sendString, sendMessage or queryString.
 */
package RalbeVio;

public class EncryptionHandler implements ProtocolClientEvents {
  private ProtocolClient client = null;
  private ProtocolClientListener listener = null;


  public EncryptionHandler() {
    this(null);
  }

  public EncryptionHandler(ProtocolClientListener l) {
    this(l, null);
  }

  /**
   * When null is passed, the context handed to the client defaults to this handler, so the client
   * receives a non-null context.
   */
  public EncryptionHandler(ProtocolClientListener l, Object context) {
    this.listener = l;
    try {
      // Reset every setting to its default while the client is flagged as initializing.
      client = new ProtocolClient(this, (context == null) ? this : context);
      client.initializing = true;
      client.setUseSsl(false);
      client.setSslCertificate("");
      client.setUseProxy(false);
      client.setProxyHost("");
      client.setProxyUser("");
      client.setProxyPassword("");
      client.setPassword("");
      client.setCipher("3DES");
      client.setKeyFile("");
      client.setKeyPassphrase("");
      client.setPort(0);
      client.setHost("");
      client.setUser("");
      client.setDatabase("");
      client.setCharset("");
      client.setTimeZone("");
      client.setApplicationName("");
      client.setSshHost("");
      client.setSshUser("");
      client.setSshPassword("");
      client.setSshKeyFile("");
      client.setLogFile("");
      client.setLogEnabled(false);
      client.setLogLevel("");
      client.setServerName("");
      client.setServerVersion("");
      client.setLicenseKey("");
      client.setRegistrationCode("");
      client.setUnlockKey("");
      client.setSettingName("");
      client.setLoadFromFile(false);
      client.setCompression(false);
      client.setInitialCommand("");
      client.setClientId("");
      client.setClientSecret("");
      client.setAutoCommit(false);
      client.setAuthScheme("");
      client.setDigestAlgorithm("sha-256");
      client.setProxyPort(0);
      client.setProxyType("");
      client.setKeyStore("");
      client.setTimeout(60);
      client.setKeyStorePassword("");
      client.setTrustStore("");
      client.setTrustStorePassword("");
    } catch (ServiceException se) {
      // A ServiceException from any setter ends the sequence early and is dropped, so the later
      // settings keep whatever value the client started with.
      ;
    }
    // Runs after the try block even when a setter failed, taking the client out of the
    // initializing state.
    client.initializing = false;
  }

  public void sendString(String str) {
    try {
      // Each send wraps its arguments in an ExecuteRequest; a failure surfaces as an unchecked
      // SparkSqlException that wraps the original.
      client.send(new ExecuteRequest(str));
    } catch (ServiceException e) {
      throw new SparkSqlException(e);
    }
  }

  public void sendMessage(int code, String id, String encrypted, String settings) {
    try {
      client.send(new ExecuteRequest(code, id, encrypted, settings));
    } catch (ServiceException e) {
      throw new SparkSqlException(e);
    }
  }

  public String queryString(String str) {
    try {
      // Returns the client's query result unchanged.
      return client.query(str);
    } catch (ServiceException e) {
      throw new SparkSqlException(e);
    }
  }

  /**
   * The listener is fixed at construction; with none, log messages are discarded.
   */
  @Override
  public void onLog(int type, String msg) {
    if (listener != null) {
      listener.onLog(type, msg);
    }
  }

  @Override
  public void onPrompt(int id, String msg) {
    if (listener != null) {
      listener.onPrompt(id, msg);
    }
  }

  @Override
  public void onNotice(int id, String msg) {
    if (listener != null) {
      listener.onNotice(id, msg);
    }
  }

  /**
   * Array arguments are passed through as the same array objects, so any element a listener
   * changes is visible to the client.
   */
  @Override
  public void onEncode(String ezencode, boolean[] encodeit) {
    if (listener != null) {
      listener.onEncode(ezencode, encodeit);
    }
  }

  @Override
  public void onRegistration(String nWParam, String nLParam, String sXParam, String sYParam, String sZParam, boolean bHolding) {
    if (listener != null) {
      listener.onRegistration(nWParam, nLParam, sXParam, sYParam, sZParam, bHolding);
    }
  }

  @Override
  public void onClientInfo(byte[] arClientInfo, String SettingName, String ProxyURL, String ProxyUserName, boolean[] bLoadFromFile) {
    if (listener != null) {
      listener.onClientInfo(arClientInfo, SettingName, ProxyURL, ProxyUserName, bLoadFromFile);
    }
  }

  @Override
  public void onText(String text) {
    if (listener != null) {
      listener.onText(text);
    }
  }

  @Override
  public void onData(int datatype, long server_status, int warning_count, byte[] data) {
    if (listener != null) {
      listener.onData(datatype, server_status, warning_count, data);
    }
  }
}
