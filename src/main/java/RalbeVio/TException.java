package RalbeVio;

/**
 * Failure while reading or writing a Thrift struct or message.
 */
public class TException extends Exception {

  public TException(String message) {
    super(message);
  }

  public TException(String message, Throwable cause) {
    super(message, cause);
  }

  public TException(Throwable cause) {
    super(cause);
  }
}
