package RalbeVio;

// A formatter function applied to a value: "[x | if('a', 'yes', 'no')]".
public abstract class ValueFunction {
	public abstract String evaluateValue(String value, String[] parameters) throws DriverException;
}
