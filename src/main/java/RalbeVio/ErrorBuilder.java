package RalbeVio;

/**
 * Message text of an error, built on demand.
 */
public class ErrorBuilder {
  private final String message;

  public ErrorBuilder(String message) {
    this.message = message;
  }

  public String build() {
    return message;
  }
}
