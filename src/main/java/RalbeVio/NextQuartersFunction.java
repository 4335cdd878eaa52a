/*
 * Date keyword NEXT_N_QUARTERS: start is the first day of the next calendar quarter, end the first
 * day count quarters later, both formatted with the connection's date format.
 */
package RalbeVio;

class NextQuartersFunction extends DateKeyword
{
	public NextQuartersFunction(ConnectionProperties conn)

	{
		
		super(conn);
	}
	
	@Override
	public String getName()
	{
		return "NEXT_N_QUARTERS";
	}
	
	@Override
	public LiteralValue getStart()
	{
		DateTimeValue now = new DateTimeValue();
		// For May, (5-1)%3 is 1, so adds is 2 and the start is July 1.
		int adds = 3 - (now.getMonth() - 1) % 3;
		now.addMonths(adds);
		DateTimeValue nextTime = new DateTimeValue(now.getYear(), now.getMonth(), 1, 0, 0, 0);
		return new LiteralValue(ValueType.DATETIME, connectionProperties.getDateFormat().format(nextTime));
	}
	
	@Override
	public LiteralValue getEnd()
	{
		DateTimeValue now = new DateTimeValue();
		int adds = 3 - (now.getMonth() - 1) % 3 + count * 3;
		now.addMonths(adds);
		DateTimeValue nextTime = new DateTimeValue(now.getYear(), now.getMonth(), 1, 0, 0, 0);
		return new LiteralValue(ValueType.DATETIME, connectionProperties.getDateFormat().format(nextTime));
	}
}
