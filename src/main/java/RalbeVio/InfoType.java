package RalbeVio;

/**
 * TGetInfoType (the keys a client asks for; DBMS_VERSION is the IDL's DBMS_VER).
 */
public enum InfoType {
  SERVER_NAME(13),
  DBMS_NAME(17),
  DBMS_VERSION(18);

  private final int value;

  InfoType(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /** The constant with this wire value, or null. */
  public static InfoType findByValue(int value) {
    for (InfoType c : values()) {
      if (c.value == value) {
        return c;
      }
    }
    return null;
  }
}
