/*
 * Returns the English month name of a date operand, or null when the operand is null or its text
 * is empty.
 */
package RalbeVio;

public class MonthNameFunction extends BaseFunction {

	private static String[] MONTH_NAMES = new String[] { "January",
			"February", "March", "April", "May", "June", "July", "August",
			"September", "October", "November", "December" };

	public MonthNameFunction() {
		super("MONTHNAME", 12, 1, 1);
	}

	@Override
	public Object evaluate(EvalContext context, Object[] operands)
			throws Exception {
		// an operand without a value or with empty text yields null
		if (isNull(operands[0]))
			return null;
		String val = Numbers.asString(operands[0], (String) null);
		if (val.length() <= 0)
			return null;

		DateTimeValue date;
		if (operands[0] instanceof DateTimeValue)
			date = (DateTimeValue) operands[0];
		else {
			date = Numbers.toDateTime(operands[0], (DateTimeValue) null);
		}

		// Months run 1 to 12, so month 1 maps to index 0, "January".
		return MONTH_NAMES[date.getMonth() - 1];
	}
}
