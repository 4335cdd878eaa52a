package RalbeVio;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverPropertyInfo;
import java.sql.JDBCType;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import cdata.jdbc.sparksql.SparkSQLConnection;

// Helpers of the JDBC front: errors as SQLExceptions, the connection URL, the property table, value conversion.
public class DriverUtils {
	public static final String URL_PREFIX = "jdbc:sparksql:";

	public static SQLException newSQLException(String message) {
		return new SparkSqlDriverException(new Cause(message));
	}

	// e as a driver SQLException (IDriverSQLException) with e's message, SQL state and code.
	public static SQLException toSQLException(Exception e) {
		if (e instanceof BaseDriverException || e instanceof java.sql.SQLFeatureNotSupportedException)
			return (SQLException) e;
		return new SparkSqlDriverException(new Cause(e));
	}

	// The ConnectionHandle behind a driver connection (or a wrapper of one).
	public static Object unwrapConnection(Connection conn) throws SQLException {
		if (conn instanceof BaseConnection)
			return ((BaseConnection) conn).getImpl();
		if (conn != null && conn.isWrapperFor(SparkSQLConnection.class))
			return conn.unwrap(SparkSQLConnection.class).getImpl();
		throw newSQLException("The connection is not a Spark SQL driver connection.");
	}

	public static boolean acceptsURL(String url) {
		return url != null && url.regionMatches(true, 0, URL_PREFIX, 0, URL_PREFIX.length());
	}

	// Reads the Name=Value; pairs after the prefix into props (names as in the property table), then adds info.
	// A value may be quoted with ' or " to hold ; or =.
	public static Properties parseURL(String url, Properties info) throws SQLException {
		Properties props = new Properties();
		String s = url.substring(URL_PREFIX.length());
		int i = 0;
		while (i < s.length()) {
			int eq = s.indexOf('=', i);
			if (eq < 0) {
				if (s.substring(i).trim().length() > 0)
					throw newSQLException("Invalid connection string: '" + s.substring(i).trim() + "' has no value.");
				break;
			}
			String name = s.substring(i, eq).trim();
			int j = eq + 1;
			while (j < s.length() && s.charAt(j) == ' ')
				j++;
			String value;
			if (j < s.length() && (s.charAt(j) == '\'' || s.charAt(j) == '"')) {
				int end = s.indexOf(s.charAt(j), j + 1);
				if (end < 0)
					throw newSQLException("Invalid connection string: unclosed quote in the value of " + name + ".");
				value = s.substring(j + 1, end);
				j = s.indexOf(';', end);
				j = j < 0 ? s.length() : j;
			} else {
				int end = s.indexOf(';', j);
				end = end < 0 ? s.length() : end;
				value = s.substring(j, end).trim();
				j = end;
			}
			if (name.length() > 0)
				props.setProperty(Connection2.canonicalName(name), value);
			i = j + 1;
		}
		if (info != null)
			for (Map.Entry<Object, Object> e : info.entrySet())
				if (e.getValue() != null)
					props.setProperty(Connection2.canonicalName(e.getKey().toString()), e.getValue().toString());
		return props;
	}

	// The visible rows of the property table, with the values the URL and info set.
	public static DriverPropertyInfo[] getPropertyInfo(Properties props) {
		String[] t = Connection2.table();
		List<DriverPropertyInfo> list = new ArrayList<>();
		for (int i = 0; i + 18 < t.length; i += 19) {
			if (!"true".equalsIgnoreCase(t[i + 8]))
				continue;
			DriverPropertyInfo p = new DriverPropertyInfo(t[i], props.getProperty(t[i], t[i + 3]));
			p.description = t[i + 5];
			p.required = "true".equalsIgnoreCase(t[i + 6]);
			if (t[i + 4].length() > 0)
				p.choices = t[i + 4].split(",");
			list.add(p);
		}
		return list.toArray(new DriverPropertyInfo[0]);
	}

	// Whether s matches the JDBC search pattern (% any characters, _ one character, \ escapes); null matches all.
	public static boolean matches(String pattern, String s) {
		if (pattern == null || pattern.equals("%"))
			return true;
		if (s == null)
			return false;
		StringBuilder re = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '\\' && i + 1 < pattern.length())
				re.append(java.util.regex.Pattern.quote(String.valueOf(pattern.charAt(++i))));
			else if (c == '%')
				re.append(".*");
			else if (c == '_')
				re.append('.');
			else
				re.append(java.util.regex.Pattern.quote(String.valueOf(c)));
		}
		return s.matches("(?is)" + re);
	}

	public static String typeName(int sqlType) {
		try {
			return JDBCType.valueOf(sqlType).getName();
		} catch (IllegalArgumentException e) {
			return "OTHER";
		}
	}

	public static String className(int sqlType) {
		switch (sqlType) {
		case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: return Integer.class.getName();
		case Types.BIGINT: return Long.class.getName();
		case Types.DOUBLE: case Types.FLOAT: return Double.class.getName();
		case Types.REAL: return Float.class.getName();
		case Types.DECIMAL: case Types.NUMERIC: return BigDecimal.class.getName();
		case Types.BOOLEAN: case Types.BIT: return Boolean.class.getName();
		case Types.DATE: return Date.class.getName();
		case Types.TIME: return Time.class.getName();
		case Types.TIMESTAMP: return Timestamp.class.getName();
		case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: return byte[].class.getName();
		default: return String.class.getName();
		}
	}

	// v as the Java type of sqlType (String, Integer, Long, Double, Float, BigDecimal, Boolean, Date, Time,
	// Timestamp, byte[]); other types are returned as they are.
	public static Object convert(Object v, int sqlType) {
		if (v == null)
			return null;
		switch (sqlType) {
		case Types.VARCHAR: case Types.CHAR: case Types.LONGVARCHAR: case Types.NVARCHAR: case Types.NCHAR: case Types.LONGNVARCHAR:
			if (v instanceof byte[])
				return new String((byte[]) v, StandardCharsets.UTF_8);
			if (v instanceof BigDecimal)
				return ((BigDecimal) v).toPlainString();
			return v.toString();
		case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT:
			return v instanceof Integer ? v : (Integer) number(v).intValue();
		case Types.BIGINT:
			return v instanceof Long ? v : (Long) number(v).longValue();
		case Types.DOUBLE: case Types.FLOAT:
			return v instanceof Double ? v : (Double) number(v).doubleValue();
		case Types.REAL:
			return v instanceof Float ? v : (Float) number(v).floatValue();
		case Types.DECIMAL: case Types.NUMERIC:
			return v instanceof BigDecimal ? v : new BigDecimal(v instanceof Number ? v.toString() : v.toString().trim());
		case Types.BOOLEAN: case Types.BIT:
			if (v instanceof Boolean)
				return v;
			if (v instanceof Number)
				return ((Number) v).doubleValue() != 0;
			return PropertyUtils.parseBoolean(v.toString(), false);
		case Types.DATE:
			if (v instanceof java.util.Date)
				return new Date(((java.util.Date) v).getTime());
			String d = v.toString().trim();
			return d.length() > 10 ? new Date(Timestamp.valueOf(d).getTime()) : Date.valueOf(d);
		case Types.TIME:
			if (v instanceof java.util.Date)
				return new Time(((java.util.Date) v).getTime());
			String t = v.toString().trim();
			return t.length() > 8 && t.indexOf('-') > 0 ? new Time(Timestamp.valueOf(t).getTime()) : Time.valueOf(t.length() > 8 ? t.substring(0, 8) : t);
		case Types.TIMESTAMP:
			if (v instanceof Timestamp)
				return v;
			if (v instanceof java.util.Date)
				return new Timestamp(((java.util.Date) v).getTime());
			String ts = v.toString().trim();
			return ts.length() == 10 ? new Timestamp(Date.valueOf(ts).getTime()) : Timestamp.valueOf(ts);
		case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY: case Types.BLOB:
			return v instanceof byte[] ? v : v.toString().getBytes(StandardCharsets.UTF_8);
		default:
			return v;
		}
	}

	private static Number number(Object v) {
		if (v instanceof Number)
			return (Number) v;
		if (v instanceof Boolean)
			return ((Boolean) v) ? 1 : 0;
		return new BigDecimal(v.toString().trim());
	}
}
