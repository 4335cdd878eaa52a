package RalbeVio;

/**
 * The SQL state of an error with its priority (level), error code and message.
 */
public class SqlStateInfo {
  public final int level;
  public final String sqlState;
  public final int errorCode;
  public final String message;

  public SqlStateInfo(int level, String sqlState, int errorCode, String message) {
    this.level = level;
    this.sqlState = sqlState;
    this.errorCode = errorCode;
    this.message = message;
  }
}
