package RalbeVio;

class NextQuartersFunction extends RelativeDateFunction
{
	public NextQuartersFunction(DbConnection conn)

	{
		
		super(conn);
	}
	
	@Override
	public String getName()
	{
		return "NEXT_N_QUARTERS";
	}
	
	@Override
	public LiteralValue getStartValue()
	{
		DateTime now = new DateTime();
		int adds = 3 - (now.getMonth() - 1) % 3;
		now.addMonths(adds);
		DateTime nextTime = new DateTime(now.getYear(), now.getMonth(), 1, 0, 0, 0);
		return new LiteralValue(ValueType.DATETIME, connection.getDateFormatter().format(nextTime));
	}
	
	@Override
	public LiteralValue getEndValue()
	{
		DateTime now = new DateTime();
		int adds = 3 - (now.getMonth() - 1) % 3 + count * 3;
		now.addMonths(adds);
		DateTime nextTime = new DateTime(now.getYear(), now.getMonth(), 1, 0, 0, 0);
		return new LiteralValue(ValueType.DATETIME, connection.getDateFormatter().format(nextTime));
	}
}
