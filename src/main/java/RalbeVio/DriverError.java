package RalbeVio;

import java.util.LinkedHashMap;
import java.util.Map;

// One record of a driver error: where it came from, its code, its message and its extra properties.
// Records chain from the outermost error (top) to the innermost one (getInner()).
public class DriverError {
	private final String source;
	private final int code;
	private final String message;
	private final String className;
	private final Map<String, String> properties = new LinkedHashMap<>();
	private DriverError inner;

	public DriverError(String source, int code, String message, String className) {
		this.source = source;
		this.code = code;
		this.message = message;
		this.className = className;
	}

	// The records of e and of its causes.
	static DriverError of(Throwable e) {
		DriverError top = null, last = null;
		for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
			String source = t instanceof DriverException && ((DriverException) t).getSource() != null
					? ((DriverException) t).getSource() : t.getClass().getSimpleName();
			int code = t instanceof ProviderException ? ((ProviderException) t).getErrorCode()
					: t instanceof java.sql.SQLException ? ((java.sql.SQLException) t).getErrorCode() : 0;
			DriverError r = new DriverError(source, code, PropertyUtils.getMessage(t), t.getClass().getName());
			if (t instanceof java.sql.SQLException && ((java.sql.SQLException) t).getSQLState() != null)
				r.properties.put("sqlstate", ((java.sql.SQLException) t).getSQLState());
			if (last == null)
				top = r;
			else
				last.inner = r;
			last = r;
		}
		return top;
	}

	public String getSource() {
		return source;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public String getClassName() {
		return className;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	public DriverError getInner() {
		return inner;
	}
}
