package RalbeVio;

/**
 * A failure of the connection to the server, with the server's error number and detail.
 */
public class ServerException extends MetaDataException {
  private int errorNumber = -1;
  private int errorDetail = -1;

  public ServerException(String code, String message) {
    super(code, message);
  }

  public int getErrorNumber() {
    return errorNumber;
  }

  public int getErrorDetail() {
    return errorDetail;
  }

  public void setErrorNumber(int errorNumber) {
    this.errorNumber = errorNumber;
  }

  public void setErrorDetail(int errorDetail) {
    this.errorDetail = errorDetail;
  }
}
