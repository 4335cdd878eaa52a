package RalbeVio;

// A formatter function over its arguments alone (the formatted value comes first).
public interface FormatFunction {
	String evaluate(String[] args) throws DriverException;
}
