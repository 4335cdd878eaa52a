package RalbeVio;

/**
 * Error number and detail that a caller adds to a connection failure; -1 leaves a value as it is.
 */
public class ErrorContext {
  private final int number;
  private final int detail;

  public ErrorContext(int number, int detail) {
    this.number = number;
    this.detail = detail;
  }

  public int getNumber() {
    return number;
  }

  public int getDetail() {
    return detail;
  }

  public void apply(ServerException e) {
    if (number != -1) {
      e.setErrorNumber(number);
    }
    if (detail != -1) {
      e.setErrorDetail(detail);
    }
  }
}
