package RalbeVio;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Description of an error: message, type, error numbers and named parameters such as
 * "exception.code" and "exception.sqlstate". The setters return the object itself, so
 * {@code new ErrorInfo.Builder().message(m).build()} and {@code ErrorInfo.forException(e)} read
 * like builders.
 */
public class ErrorInfo {
  private String message;
  private ErrorType type;
  private int errorNumber;
  private int serverErrorNumber;
  private final Map<String, String> params = new HashMap<>();

  public ErrorInfo(String message) {
    this.message = message;
  }

  public ErrorInfo(ErrorType type, int errorNumber, String message) {
    this.type = type;
    this.errorNumber = errorNumber;
    this.message = message;
  }

  /** The exception's message and, for an SQLException, its SQLState. */
  public static Builder forException(Throwable e) {
    Builder b = new Builder();
    b.message(PropertyUtils.describe(e));
    if (e instanceof SQLException && ((SQLException) e).getSQLState() != null) {
      b.param("exception.sqlstate", ((SQLException) e).getSQLState());
    }
    return b;
  }

  public ErrorInfo message(String message) {
    this.message = message;
    return this;
  }

  public ErrorInfo type(ErrorType type) {
    this.type = type;
    return this;
  }

  public ErrorInfo code(int errorNumber) {
    this.errorNumber = errorNumber;
    return this;
  }

  public ErrorInfo param(String name, String value) {
    params.put(name, value);
    return this;
  }

  public ErrorInfo build() {
    return this;
  }

  /** A parameter; "exception.message" defaults to the message. */
  public String getParam(String name) {
    String value = params.get(name);
    return value == null && "exception.message".equals(name) ? message : value;
  }

  public String getDescription() {
    return message;
  }

  public ErrorType getType() {
    return type;
  }

  public int getErrorNumber() {
    return errorNumber;
  }

  public int getServerErrorNumber() {
    return serverErrorNumber;
  }

  public String getFormattedMessage(boolean withNumber) {
    return withNumber && errorNumber != 0 ? "[" + errorNumber + "] " + message : message;
  }

  /** Copies this error's values over a base: the base's parameters stay unless set here. */
  ErrorInfo over(ErrorInfo base) {
    ErrorInfo merged = new ErrorInfo(type != null ? type : base.type, errorNumber != 0 ? errorNumber : base.errorNumber,
        PropertyUtils.isEmpty(message) ? base.message : message);
    merged.serverErrorNumber = serverErrorNumber != 0 ? serverErrorNumber : base.serverErrorNumber;
    merged.params.putAll(base.params);
    merged.params.putAll(params);
    return merged;
  }

  public static class Builder extends ErrorInfo {
    public Builder() {
      super((String) null);
    }
  }
}
