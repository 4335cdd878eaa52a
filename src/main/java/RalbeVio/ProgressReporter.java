/*
 * Wraps a SessionEngine and relays message and progress events to an optional ProgressListener.
 * The constructor puts the engine into default settings while its initializing flag is raised,
 * then clears the flag. processString converts text through the engine and rethrows its
 * ServiceException as a SparkSqlException. With no listener, both event methods do nothing.
 */
package RalbeVio;

public class ProgressReporter implements ProgressHandler
{
  private SessionEngine protocol = null;
  private ProgressListener listener = null;

  public ProgressReporter()
  {
    this(null);
  }

  public ProgressReporter(ProgressListener callback) {
    this(callback, null);
  }

  public ProgressReporter(ProgressListener callback, Object obj)
  {
    this.listener = callback;
    try {
      // This reporter is passed as the handler, and also as the second argument whenever obj is
      // null.
      this.protocol = new SessionEngine(this, obj == null ? this : obj);

      // The flag is raised before the defaults and cleared after them, so the engine can tell
      // these assignments apart from later ones.
      this.protocol.initializing = true;

      this.protocol.setEnabled(false);
      this.protocol.setLevel(0);
      this.protocol.setMode(0);
      this.protocol.setName("");
      this.protocol.setPrimaryData(new byte[0]);
      this.protocol.setData(new byte[0]);
      this.protocol.setExtraData(new byte[0]);
      this.protocol.setPath("");
      this.protocol.setLabel("");
      this.protocol.setStrict(false);
      this.protocol.setLimit(0);
      // A ServiceException from any setter is ignored, so defaults after the failing one are not
      // applied.
      this.protocol.setActive(false); } catch (ServiceException e) {
      // errors while applying the defaults are ignored
    }
    this.protocol.initializing = false;
  }

  public String processString(String value)
  {
    try {
      return this.protocol.convert(value);
    } catch (ServiceException e) {
      // The ServiceException is wrapped in a SparkSqlException, which this method throws without
      // declaring it.
      throw new SparkSqlException(e);
    }
  }

  @Override
  public void onMessage(int code, String message)
  {
    // Events are dropped when no listener was given.
    if (this.listener != null)
      this.listener.onMessage(code, message);
  }

  @Override
  public void onProgress(long amount, int percent)
  {
    if (this.listener != null)
      this.listener.onProgress(amount, percent);
  }
}
