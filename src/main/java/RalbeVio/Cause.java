package RalbeVio;

// What a driver SQLException reports: its message, SQL state and code, and the error records behind it.
public class Cause {
	final String message;
	final String sqlState;
	final int code;
	final Throwable exception;
	final DriverError error;

	public Cause(String message) {
		this(message, null, 0, null);
	}

	public Cause(Throwable e) {
		this(ErrorFormatter.format(e), e instanceof java.sql.SQLException ? ((java.sql.SQLException) e).getSQLState() : null,
				e instanceof ProviderException ? ((ProviderException) e).getErrorCode()
						: e instanceof java.sql.SQLException ? ((java.sql.SQLException) e).getErrorCode() : 0, e);
	}

	public Cause(String message, String sqlState, int code, Throwable e) {
		this.message = message;
		this.sqlState = sqlState;
		this.code = code;
		this.exception = e;
		this.error = e != null ? DriverError.of(e) : new DriverError("Driver", code, message, java.sql.SQLException.class.getName());
	}
}
