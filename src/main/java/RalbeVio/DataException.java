package RalbeVio;

/**
 * A failure caused by the data of a request.
 */
public class DataException extends MetaDataException {

  public DataException(String code, String message) {
    super(code, message);
  }
}
