package RalbeVio;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Date;
import java.util.Locale;

final class DateParser {
	private DateParser() {
	}

	/**
	 * Parses the whole text with the first of the patterns that fits. Times without an offset are
	 * taken as UTC.
	 */
	static Date parse(String text, String[] patterns, boolean lenient) throws ComponentException {
		for (String pattern : patterns) {
			try {
				DateTimeFormatter format = DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH)
						.withResolverStyle(lenient ? ResolverStyle.LENIENT : ResolverStyle.SMART);
				TemporalAccessor t = format.parse(text);
				if (t.isSupported(ChronoField.OFFSET_SECONDS)) {
					return Date.from(OffsetDateTime.from(t).toInstant());
				}
				return Date.from(LocalDateTime.from(t).toInstant(ZoneOffset.UTC));
			} catch (DateTimeException e) {
				// try the next pattern
			}
		}
		throw new ComponentException(203, "Invalid date: " + text);
	}
}
