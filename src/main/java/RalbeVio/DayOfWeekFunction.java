package RalbeVio;

public class DayOfWeekFunction extends SqlFunction {

	public DayOfWeekFunction() {
		super("DAYOFWEEK", 4, 1, 1);
	}

	/**
	 * Returns dayOfWeekIndex() plus one; a null argument gives null.
	 */
	@Override
	public Object evaluate(ExecutionContext context, Object[] args) throws Exception {
		validateArgs(args);

		if (isNull(args[0])) {
			return null;
		}

		return DateTimeValues.toDateTime(args[0], new ConversionOptions()).dayOfWeekIndex() + 1;
	}

}
