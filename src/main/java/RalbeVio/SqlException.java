package RalbeVio;

/**
 * A driver error described by an ErrorInfo, marked with the ErrorCause that classifies it.
 */
public class SqlException extends MetaDataException {
  private final ErrorInfo info;
  private ErrorCause errorCause;

  public SqlException(ErrorInfo info) {
    super(info.getParam("exception.code"), info.getFormattedMessage(false), info.getParam("exception.sqlstate"),
        info.getErrorNumber());
    this.info = info;
  }

  /** A new error for e's cause with info's values laid over e's. */
  public static SqlException withInfo(SqlException e, ErrorInfo info) {
    if (info == null) {
      return e;
    }
    SqlException merged = new SqlException(info.over(e.info));
    merged.initCause(e.getCause());
    merged.errorCause = e.errorCause;
    return merged;
  }

  public static SqlException wrap(Throwable cause, ErrorInfo info) {
    SqlException e = new SqlException(info);
    e.initCause(cause);
    if (cause instanceof ServerException) {
      e.errorCause = new ErrorCause.Connection(); // a lost transport or session stays a connection error
    }
    return e;
  }

  public String getParam(String name) {
    return info.getParam(name);
  }

  public ErrorInfo getInfo() {
    return info;
  }

  public ErrorCause getErrorCause() {
    return errorCause;
  }

  public SqlException withCause(ErrorCause cause) {
    this.errorCause = cause;
    return this;
  }

  public boolean isFatal() {
    return getCause() instanceof FatalException;
  }

  public boolean isFlagged() {
    return errorCause != null;
  }
}
