package RalbeVio;

/**
 * A failure of the transport under a protocol, with a type code (0 when unknown).
 */
public class StatusFailure extends TypedFailure {

  public StatusFailure(int type) {
    super(type, null);
  }

  public StatusFailure(int type, String message) {
    super(type, message);
  }

  public StatusFailure(int type, String message, Throwable cause) {
    super(type, message, cause);
  }

  public StatusFailure(int type, Throwable cause) {
    super(type, cause == null ? null : cause.toString(), cause);
  }

  public StatusFailure(String message) {
    super(0, message);
  }

  public StatusFailure(String message, Throwable cause) {
    super(0, message, cause);
  }
}
