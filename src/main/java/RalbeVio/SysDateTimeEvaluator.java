package RalbeVio;

import java.time.LocalDateTime;

// SYSDATETIME: the date and time of this machine, to 100 nanoseconds.
public class SysDateTimeEvaluator {
	public Object evaluate(EvalContext context, Object[] args) {
		LocalDateTime now = LocalDateTime.now();
		return new DateTimeValue(now.withNano(now.getNano() / 100 * 100), 0);
	}
}
