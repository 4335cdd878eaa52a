/*
 * A typed value: its kind, its java.sql.Types code and the raw object.
 */
package RalbeVio;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.Locale;

public class ValueAccessor {
    private static final ValueAccessor NULL = new ValueAccessor(ValueType.NULL, null);

    private final ValueType type;
    private final int sqlType;
    private final Object rawValue;

    public ValueAccessor(ValueType type, Object rawValue) {
        this.type = type;
        this.rawValue = rawValue;
        switch (type) {
            case NUMBER: sqlType = Types.NUMERIC; break;
            case BOOLEAN: sqlType = Types.BOOLEAN; break;
            case DATETIME: sqlType = Types.TIMESTAMP; break;
            case NULL: sqlType = Types.NULL; break;
            default: sqlType = Types.VARCHAR;
        }
    }

    /**
     * A value of a java.sql.Types code, as a prepared statement's parameter hands it over. The
     * format argument is accepted for the callers' shape; values are written in their own form.
     */
    public ValueAccessor(int sqlType, Object rawValue, String format) {
        this.sqlType = sqlType;
        this.rawValue = rawValue;
        this.type = rawValue == null ? ValueType.NULL : ValueType.fromSqlType(sqlType);
    }

    public static ValueAccessor nullValue() {
        return NULL;
    }

    public ValueType getType() { return type; }
    public int getSqlType() { return sqlType; }
    public Object getRawValue() { return rawValue; }

    public boolean isNull() {
        return rawValue == null || type == ValueType.NULL;
    }

    public String asString(String defaultValue) {
        return asString(defaultValue, Locale.US);
    }

    public String asString(String defaultValue, Locale locale) {
        if (rawValue == null) return defaultValue;
        if (rawValue instanceof Double || rawValue instanceof Float) {
            double d = ((Number) rawValue).doubleValue();
            if (!Double.isNaN(d) && !Double.isInfinite(d)) return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
        }
        if (rawValue instanceof BigDecimal) return ((BigDecimal) rawValue).toPlainString();
        return rawValue.toString();
    }
}
