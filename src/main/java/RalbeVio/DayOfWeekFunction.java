/*
 * Returns the day of week of the first argument as getDayOfWeek() plus one, or null when that
 * argument is null.
 */
package RalbeVio;

public class DayOfWeekFunction extends BaseFunction {

	public DayOfWeekFunction() {
		super("DAYOFWEEK", 4, 1, 1);
	}

	@Override
	public Object evaluate(EvalContext context, Object[] args) throws Exception {
		checkArguments(args);

		if (isNull(args[0])) {
			return null;
		}

		return Numbers.toDateTime(args[0], null).getDayOfWeek() + 1;
	}

}
