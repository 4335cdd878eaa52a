package RalbeVio;

/**
 * A failure after which the connection cannot be used.
 */
public class FatalException extends MetaDataException {

  public FatalException(String code, String message) {
    super(code, message);
  }
}
