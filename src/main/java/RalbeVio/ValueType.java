/*
 * The kind of a value, which decides how a literal is written.
 */
package RalbeVio;

public enum ValueType {
    NULL, STRING, NUMBER, BOOLEAN, DATETIME;

    /** The kind of a value of the given java.sql.Types code. */
    public static ValueType fromSqlType(int sqlType) {
        switch (sqlType) {
            case java.sql.Types.NULL:
                return NULL;
            case java.sql.Types.BIT: case java.sql.Types.BOOLEAN:
                return BOOLEAN;
            case java.sql.Types.TINYINT: case java.sql.Types.SMALLINT: case java.sql.Types.INTEGER:
            case java.sql.Types.BIGINT: case java.sql.Types.FLOAT: case java.sql.Types.REAL:
            case java.sql.Types.DOUBLE: case java.sql.Types.NUMERIC: case java.sql.Types.DECIMAL:
                return NUMBER;
            case java.sql.Types.DATE: case java.sql.Types.TIME: case java.sql.Types.TIMESTAMP:
            case java.sql.Types.TIME_WITH_TIMEZONE: case java.sql.Types.TIMESTAMP_WITH_TIMEZONE:
                return DATETIME;
            default:
                return STRING;
        }
    }
}
