package RalbeVio;

/**
 * TFetchOrientation.
 */
public enum FetchOrientation {
  FETCH_NEXT(0),
  FETCH_PRIOR(1),
  FETCH_RELATIVE(2),
  FETCH_ABSOLUTE(3),
  FETCH_FIRST(4),
  FETCH_LAST(5);

  public static final FetchOrientation DEFAULT = FETCH_NEXT;

  private final int value;

  FetchOrientation(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /** The constant with this wire value, or null. */
  public static FetchOrientation findByValue(int value) {
    for (FetchOrientation c : values()) {
      if (c.value == value) {
        return c;
      }
    }
    return null;
  }
}
