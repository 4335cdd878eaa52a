package RalbeVio;

/**
 * A request over a limit of the server.
 */
public class LimitException extends MetaDataException {

  public LimitException(String code, String message) {
    super(code, message);
  }
}
