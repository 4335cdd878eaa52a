package RalbeVio;

/**
 * A Thrift failure with a type code, such as an exception reply of the server
 * ({1: message, 2: type}).
 */
public class TypedFailure extends TException {
  private final int type;

  public TypedFailure(int type, String message) {
    super(message);
    this.type = type;
  }

  public TypedFailure(int type, String message, Throwable cause) {
    super(message, cause);
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
