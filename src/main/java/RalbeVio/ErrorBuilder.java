package RalbeVio;

/**
 * Message text of an error, built on demand.
 */
public class ErrorBuilder {
  private final String message;

  public ErrorBuilder(String message) {
    this.message = message;
  }

  /** The error of a message. */
  public static ErrorInfo build(String message) {
    return new ErrorInfo(message);
  }

  public String build() {
    return message;
  }
}
