package RalbeVio;

import java.sql.Types;

// The JDBC type of a Spark SQL type name (VARCHAR for the names JDBC has no type for).
public class TypeIds {
	public static int fromName(String name) {
		switch (name == null ? "" : name.toLowerCase()) {
		case "boolean": return Types.BOOLEAN;
		case "tinyint": case "byte": return Types.TINYINT;
		case "smallint": case "short": return Types.SMALLINT;
		case "int": case "integer": return Types.INTEGER;
		case "bigint": case "long": return Types.BIGINT;
		case "float": case "real": return Types.REAL;
		case "double": return Types.DOUBLE;
		case "decimal": case "dec": case "numeric": return Types.DECIMAL;
		case "date": return Types.DATE;
		case "timestamp": case "timestamp_ltz": case "timestamp_ntz": return Types.TIMESTAMP;
		case "binary": return Types.VARBINARY;
		case "char": return Types.CHAR;
		default: return Types.VARCHAR;
		}
	}
}
