package RalbeVio;

/**
 * A request that ran out of time.
 */
public class TimeoutException extends MetaDataException {

  public TimeoutException(String code, String message) {
    super(code, message);
  }
}
