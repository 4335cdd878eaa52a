package RalbeVio;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;

// Writes a statement's parameter values into its text: each ? or @name outside quotes, comments and quoted identifiers
// becomes an escaped Spark SQL literal of the value's type (TCLIService takes no parameters).
public class WhereBuilder {
	public static String apply(String sql, FilterContext params) throws Exception {
		if (params == null || params.isEmpty())
			return sql;
		StringBuilder sb = new StringBuilder(sql.length() + 16 * params.size());
		int next = 0;
		int copied = 0;
		for (int i = BasePreparedStatement.nextMarker(sql, 0); i >= 0; i = BasePreparedStatement.nextMarker(sql, copied)) {
			if (next >= params.size())
				throw DriverUtils.newSQLException("No value specified for parameter " + (next + 1) + ".");
			ParamDescriptor p = params.get(next++);
			sb.append(sql, copied, i).append(literal(p.getType(), p.getValue()));
			copied = i + BasePreparedStatement.markerLength(sql, i);
		}
		return sb.append(sql, copied, sql.length()).toString();
	}

	static String literal(int type, Object v) {
		if (v == null)
			return "NULL";
		switch (type) {
		case Types.INTEGER: case Types.SMALLINT: case Types.TINYINT: case Types.BIGINT:
			return v.toString();
		case Types.DECIMAL: case Types.NUMERIC:
			return v instanceof BigDecimal ? ((BigDecimal) v).toPlainString() : v.toString();
		case Types.DOUBLE: case Types.FLOAT: case Types.REAL:
			double d = ((Number) v).doubleValue();
			return Double.isNaN(d) || Double.isInfinite(d) ? "CAST('" + d + "' AS DOUBLE)" : v + "D";
		case Types.BOOLEAN: case Types.BIT:
			return ((Boolean) v) ? "TRUE" : "FALSE";
		case Types.DATE:
			return "DATE " + quote(v.toString());
		case Types.TIME:
			return quote(v.toString());
		case Types.TIMESTAMP:
			return "TIMESTAMP " + quote(v instanceof Timestamp || v instanceof String ? v.toString() : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(v));
		case Types.BINARY: case Types.VARBINARY: case Types.LONGVARBINARY:
			StringBuilder hex = new StringBuilder("X'");
			for (byte b : (byte[]) v)
				hex.append(String.format("%02X", b));
			return hex.append('\'').toString();
		default:
			if (v instanceof Number || v instanceof Boolean || v instanceof java.util.Date || v instanceof byte[])
				return literal(BasePreparedStatement.typeOf(v), v);
			return quote(v.toString());
		}
	}

	// A string literal: backslashes and single quotes escaped with a backslash, as Spark reads them.
	static String quote(String s) {
		return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}
}
