package RalbeVio;

// The JSON functions.
public class SparkFunctionHandler extends FunctionHandler {
	public SparkFunctionHandler() {
		super(new JsonCountFunction(), new JsonEscapeFunc());
	}
}
