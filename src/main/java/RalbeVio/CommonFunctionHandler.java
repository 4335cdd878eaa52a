package RalbeVio;

// The numeric functions.
public class CommonFunctionHandler extends FunctionHandler {
	public CommonFunctionHandler() {
		super(new PiFunction(), new RandomFunction(), new SquareFunction(), new TanFunction(), new NegateFunc());
	}
}
