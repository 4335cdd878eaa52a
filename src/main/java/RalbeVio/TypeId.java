package RalbeVio;

/**
 * TTypeId: the type of a result column.
 */
public enum TypeId {
  BOOLEAN(0),
  TINYINT(1),
  SMALLINT(2),
  INT(3),
  BIGINT(4),
  FLOAT(5),
  DOUBLE(6),
  STRING(7),
  TIMESTAMP(8),
  BINARY(9),
  ARRAY(10),
  MAP(11),
  STRUCT(12),
  UNION(13),
  USER_DEFINED(14),
  DECIMAL(15),
  NULL(16),
  DATE(17),
  VARCHAR(18),
  CHAR(19),
  INTERVAL_YEAR_MONTH(20),
  INTERVAL_DAY_TIME(21),
  TIMESTAMPTZ(22);

  private final int value;

  TypeId(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }

  /** The constant with this wire value, or null. */
  public static TypeId findByValue(int value) {
    for (TypeId c : values()) {
      if (c.value == value) {
        return c;
      }
    }
    return null;
  }
}
