package RalbeVio;

import java.sql.SQLException;

/**
 * A driver failure with a text code (for example "Transport" for a lost connection).
 */
public class MetaDataException extends SQLException {
  private final String code;

  public MetaDataException(String code, String message) {
    this(code, message, null, 0);
  }

  protected MetaDataException(String code, String message, String sqlState, int vendorCode) {
    super(message, sqlState, vendorCode);
    this.code = code;
  }

  public String getCode() {
    return code;
  }
}
