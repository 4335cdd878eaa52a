package RalbeVio;

import java.sql.SQLException;
import java.util.Map;

import cdata.jdbc.sparksql.IDriverExceptionVisitor;
import cdata.jdbc.sparksql.IDriverSQLException;

// A SQLException whose error records (sources, codes, properties) can be searched and visited.
public class BaseDriverException extends SQLException implements IDriverSQLException {
	private final Cause cause;

	public BaseDriverException(Cause cause) {
		super(cause.message, cause.sqlState, cause.code, cause.exception);
		this.cause = cause;
	}

	@Override
	public boolean containsErrorSource(String source) {
		for (DriverError e = cause.error; e != null; e = e.getInner())
			if (PropertyUtils.equalsIgnoreCase(e.getSource(), source))
				return true;
		return false;
	}

	@Override
	public int getErrorCodeFromSource(String source) {
		for (DriverError e = cause.error; e != null; e = e.getInner())
			if (PropertyUtils.equalsIgnoreCase(e.getSource(), source))
				return e.getCode();
		return -1;
	}

	@Override
	public boolean containsErrorCode(int errorCode) {
		for (DriverError e = cause.error; e != null; e = e.getInner())
			if (e.getCode() == errorCode)
				return true;
		return false;
	}

	@Override
	public String findErrorProperty(String name) {
		for (DriverError e = cause.error; e != null; e = e.getInner())
			for (Map.Entry<String, String> p : e.getProperties().entrySet())
				if (p.getKey().equalsIgnoreCase(name))
					return p.getValue();
		return null;
	}

	@Override
	public String formatErrorRecords() {
		StringBuilder sb = new StringBuilder();
		int pos = 0;
		for (DriverError e = cause.error; e != null; e = e.getInner())
			sb.append(formatRecord(pos++, e)).append(System.lineSeparator());
		return sb.toString();
	}

	private static String formatRecord(int pos, DriverError e) {
		return "[" + pos + "] " + e.getSource() + " (" + e.getCode() + "): " + e.getMessage();
	}

	@Override
	public void visit(Object visitorObject) throws Exception {
		if (!(visitorObject instanceof IDriverExceptionVisitor))
			throw new IllegalArgumentException("The visitor must implement " + IDriverExceptionVisitor.class.getName());
		IDriverExceptionVisitor visitor = (IDriverExceptionVisitor) visitorObject;
		visitor.exceptionInfo(getClass().getName());
		int pos = 0;
		for (DriverError e = cause.error; e != null; e = e.getInner(), pos++)
			visitor.nextRecordFromTop(e.getClassName(), pos, e.getSource() + " (" + e.getCode() + ")", e.getMessage(), e.getProperties());
	}

	@Override
	public DriverError unwrap() {
		return cause.error;
	}
}
