package RalbeVio;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

// Conversions of function arguments. Null gives the default; a value that does not convert throws.
public final class Numbers {
	private Numbers() {
	}

	public static String asString(Object value, String defaultValue) {
		if (value == null)
			return defaultValue;
		if (value instanceof BigDecimal)
			return ((BigDecimal) value).toPlainString();
		if (value instanceof byte[])
			return new String((byte[]) value, java.nio.charset.StandardCharsets.UTF_8);
		return value.toString();
	}

	public static int asInt(Object value, int defaultValue) {
		if (value == null)
			return defaultValue;
		if (value instanceof Number)
			return ((Number) value).intValue();
		return toDecimal(value).intValue();
	}

	public static long toLong(Object value, long defaultValue) {
		if (value == null)
			return defaultValue;
		if (value instanceof Number)
			return ((Number) value).longValue();
		return toDecimal(value).longValue();
	}

	public static double toDouble(Object value, double defaultValue) {
		if (value == null)
			return defaultValue;
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		return toDecimal(value).doubleValue();
	}

	private static BigDecimal toDecimal(Object value) {
		if (value instanceof Boolean)
			return ((Boolean) value) ? BigDecimal.ONE : BigDecimal.ZERO;
		return new BigDecimal(value.toString().trim());
	}

	// A date, time or timestamp value, or its text (yyyy-MM-dd, yyyy-MM-dd HH:mm:ss[.f], HH:mm:ss[.f]).
	public static DateTimeValue toDateTime(Object value, DateTimeValue defaultValue) {
		if (value == null)
			return defaultValue;
		if (value instanceof DateTimeValue)
			return (DateTimeValue) value;
		if (value instanceof java.sql.Timestamp)
			return new DateTimeValue(((java.sql.Timestamp) value).toLocalDateTime(), 0);
		if (value instanceof java.sql.Date)
			return new DateTimeValue(((java.sql.Date) value).toLocalDate().atStartOfDay(), 0);
		if (value instanceof java.sql.Time)
			return new DateTimeValue(((java.sql.Time) value).toLocalTime().atDate(LocalDate.of(1970, 1, 1)), 0);
		if (value instanceof java.util.Date)
			return new DateTimeValue(new java.sql.Timestamp(((java.util.Date) value).getTime()).toLocalDateTime(), 0);
		if (value instanceof LocalDateTime)
			return new DateTimeValue((LocalDateTime) value, 0);
		if (value instanceof LocalDate)
			return new DateTimeValue(((LocalDate) value).atStartOfDay(), 0);
		String s = value.toString().trim();
		if (s.length() <= 10 && s.indexOf('-') > 0)
			return new DateTimeValue(LocalDate.parse(s).atStartOfDay(), 0);
		if (s.indexOf('-') < 0)
			return new DateTimeValue(LocalTime.parse(s).atDate(LocalDate.of(1970, 1, 1)), 0);
		return new DateTimeValue(LocalDateTime.parse(s.replace(' ', 'T')), 0);
	}
}
