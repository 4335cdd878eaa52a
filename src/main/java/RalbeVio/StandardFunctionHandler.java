package RalbeVio;

// The relative date keywords of a WHERE clause.
public class StandardFunctionHandler extends FunctionHandler {
	@Override
	public DateKeyword createKeyword(String name, ConnectionProperties properties) {
		switch (name) {
		case "TOMORROW":
			return new TomorrowFunction(properties);
		case "NEXT_N_WEEKS":
			return new NextNWeeksFunc(properties);
		case "NEXT_N_QUARTERS":
			return new NextQuartersFunction(properties);
		default:
			return null;
		}
	}
}
