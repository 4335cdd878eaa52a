package RalbeVio;

/**
 * A failure of a transaction.
 */
public class TransactionException extends MetaDataException {

  public TransactionException(String code, String message) {
    super(code, message);
  }
}
