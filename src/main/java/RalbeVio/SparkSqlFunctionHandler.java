package RalbeVio;

// The text codec functions.
public class SparkSqlFunctionHandler extends FunctionHandler {
	public SparkSqlFunctionHandler() {
		super(new TextEncodeFunction(), new TextDecodeFunction());
	}
}
