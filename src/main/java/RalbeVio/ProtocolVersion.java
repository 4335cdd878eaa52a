package RalbeVio;

/**
 * TProtocolVersion: HIVE_CLI_SERVICE_PROTOCOL_V1..V11 = 0..10.
 */
public enum ProtocolVersion {
  V1(0),
  V2(1),
  V3(2),
  V4(3),
  V5(4),
  V6(5),
  V7(6),
  V8(7),
  V9(8),
  V10(9),
  V11(10);

  public static final ProtocolVersion DEFAULT_VERSION = V10;

  private final int value;

  ProtocolVersion(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /** The constant with this wire value, or null. */
  public static ProtocolVersion findByValue(int value) {
    for (ProtocolVersion c : values()) {
      if (c.value == value) {
        return c;
      }
    }
    return null;
  }
}
