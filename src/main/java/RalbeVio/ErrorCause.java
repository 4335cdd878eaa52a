package RalbeVio;

/**
 * What kind of failure a SqlException reports; ExceptionFactory's is*Error tests look at it.
 */
public abstract class ErrorCause {

  public static class Connection extends ErrorCause {
    public int errorNumber = -1;
    public int errorDetail = -1;
    public ErrorContext context;
  }

  public static class Timeout extends ErrorCause {
  }

  public static class Limit extends ErrorCause {
  }

  public static class Transaction extends ErrorCause {
  }

  public static class Data extends ErrorCause {
  }
}
