package RalbeVio;

/**
 * A Thrift failure that carries another exception.
 */
public class WrappedFailure extends TException {

  public WrappedFailure(String message, Exception cause) {
    super(message, cause);
  }
}
