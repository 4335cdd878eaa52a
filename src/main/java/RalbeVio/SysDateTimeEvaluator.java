package RalbeVio;

import java.time.LocalDateTime;

// SYSDATETIME: the date and time of this machine, with the fraction in 100-nanosecond units (7 digits).
public class SysDateTimeEvaluator {
	public Object evaluate(EvalContext context, Object[] args) {
		LocalDateTime now = LocalDateTime.now();
		return new DateTimeValue(now, now.getNano() / 100);
	}
}
