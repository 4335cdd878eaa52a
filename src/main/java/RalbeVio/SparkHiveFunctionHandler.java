package RalbeVio;

// The date and time functions.
public class SparkHiveFunctionHandler extends FunctionHandler {
	public SparkHiveFunctionHandler() {
		super(new DayOfWeekFunction(), new MonthNameFunction(), new SmallDateTimeFunction(), new SysDateTimeFunction(),
				new TimeFromPartsFunction());
	}
}
