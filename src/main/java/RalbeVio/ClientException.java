package RalbeVio;

/**
 * The server answered a call with an error (an error status or an exception reply); the connection itself still works.
 */
public class ClientException extends MetaDataException {

  public ClientException(String code, String message) {
    super(code, message);
  }

  public ClientException(String code, String message, String sqlState, int vendorCode) {
    super(code, message, sqlState, vendorCode);
  }
}
