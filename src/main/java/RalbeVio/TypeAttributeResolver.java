package RalbeVio;

import java.sql.Types;

// Fills the size, precision and scale of a column from what the server reported, with each type's defaults.
public class TypeAttributeResolver {
	public TypeInfo resolve(int sqlType, Object length, Object precision, Object scale) {
		int p = number(precision, defaultPrecision(sqlType));
		int s = number(scale, sqlType == Types.TIMESTAMP ? 6 : 0);
		int size = number(length, p > 0 ? p : defaultSize(sqlType));
		return new TypeInfo(size, p, s);
	}

	private static int number(Object v, int dflt) {
		if (v instanceof Number)
			return ((Number) v).intValue();
		return v == null ? dflt : PropertyUtils.parseInt(v.toString(), dflt);
	}

	private static int defaultPrecision(int sqlType) {
		switch (sqlType) {
		case Types.TINYINT: return 3;
		case Types.SMALLINT: return 5;
		case Types.INTEGER: return 10;
		case Types.BIGINT: return 19;
		case Types.REAL: return 7;
		case Types.DOUBLE: case Types.FLOAT: return 15;
		case Types.DECIMAL: case Types.NUMERIC: return 38;
		default: return 0;
		}
	}

	private static int defaultSize(int sqlType) {
		switch (sqlType) {
		case Types.BOOLEAN: case Types.BIT: return 1;
		case Types.DATE: return 10;
		case Types.TIMESTAMP: return 29;
		default: return Integer.MAX_VALUE;
		}
	}
}
