package RalbeVio;

/**
 * TOperationState.
 */
public enum OperationState {
  INITIALIZED(0),
  RUNNING(1),
  FINISHED(2),
  CANCELED(3),
  CLOSED(4),
  ERROR(5),
  UNKNOWN(6),
  PENDING(7),
  TIMEDOUT(8);

  private final int value;

  OperationState(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /** The constant with this wire value, or null. */
  public static OperationState findByValue(int value) {
    for (OperationState c : values()) {
      if (c.value == value) {
        return c;
      }
    }
    return null;
  }
}
