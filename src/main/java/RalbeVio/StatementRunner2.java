/*
 * Wraps a ClientSession that reports back to this runner. translate localizes statements through
 * the session, and report passes progress lines on to an optional listener.
 */
package RalbeVio;

public class StatementRunner2
  implements ResultListener
{
  private ClientSession session = null;

  private ProgressListener2 listener = null;

  public StatementRunner2()
  {
    this(null);
  }

  public StatementRunner2(ProgressListener2 listener) {
    this(listener, null);
  }

  /**
   * The session gets this runner as its result listener and, when no owner is given, as its owner
   * too. Every connection setting is reset to an empty or zero value while bootstrapping is set.
   */
  public StatementRunner2(ProgressListener2 listener, Object owner) {
    this.listener = listener;
    try {
      this.session = new ClientSession(this, owner == null ? this : owner);
      this.session.bootstrapping = true;
      this.session.setAutoCommit(false);
      this.session.setUser("");
      this.session.setPassword("");
      this.session.setHost("");
      this.session.setDatabase("");
      this.session.setSchema("");
      this.session.setCatalog("");
      this.session.setRole("");
      this.session.setPort(0);
      this.session.setUrl("");
      this.session.setTimeout(0);
      this.session.setToken(new byte[0]);
      this.session.setLocale("");
      this.session.setCharset("");
      this.session.setRetries(0);
    } catch (ServiceException ex) {
    }
    // Runs whether or not a setting threw ServiceException, which the catch above discards.
    this.session.bootstrapping = false;
  }

  public String translate(String statement) {
    try {
      return this.session.localize(statement);
    } catch (ServiceException ex) {
      throw new SparkSqlException(ex);
    }
  }

  @Override
  public void report(int line, String message) {
    // Without a listener, progress reports are dropped.
    if (this.listener != null)
      this.listener.onProgress(line, message);
  }
}
