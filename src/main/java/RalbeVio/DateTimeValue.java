package RalbeVio;

import java.time.LocalDateTime;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;

// A date and time as the functions compute it: fields down to the second, plus a fraction of a second in the units
// of the precision it was built with (TIMEFROMPARTS(..., 5, 3) keeps 500). A DateTimeFormatter formats it.
public class DateTimeValue implements TemporalAccessor {
	private LocalDateTime time;
	private final int fraction;

	// Now, to the second.
	public DateTimeValue() {
		this(LocalDateTime.now().withNano(0), 0);
	}

	public DateTimeValue(int year, int month, int day, int hour, int minute, int second) {
		this(year, month, day, hour, minute, second, 0);
	}

	public DateTimeValue(int year, int month, int day, int hour, int minute, int second, int fraction) {
		this(LocalDateTime.of(year, month, day, hour, minute, second), fraction);
	}

	DateTimeValue(LocalDateTime time, int fraction) {
		// the fraction's digits lead the second's fraction (5 is .5, 500 is .500): a formatter's fraction shows it
		this.time = fraction <= 0 ? time : time.withNano(new java.math.BigDecimal("0." + fraction).movePointRight(9).intValue());
		this.fraction = fraction;
	}

	public int getYear() {
		return time.getYear();
	}

	public int getMonth() {
		return time.getMonthValue();
	}

	public int getDay() {
		return time.getDayOfMonth();
	}

	// 0 for Sunday to 6 for Saturday.
	public int getDayOfWeek() {
		return time.getDayOfWeek().getValue() % 7;
	}

	public void addDays(int days) {
		time = time.plusDays(days);
	}

	public void addMonths(int months) {
		time = time.plusMonths(months);
	}

	@Override
	public boolean isSupported(TemporalField field) {
		return time.isSupported(field);
	}

	@Override
	public long getLong(TemporalField field) {
		return time.getLong(field);
	}

	@Override
	public String toString() {
		String s = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(time);
		if (fraction != 0)
			return s + "." + fraction;
		return time.getNano() == 0 ? s : s + "." + ("" + (1000000000 + time.getNano())).substring(1).replaceAll("0+$", "");
	}
}
