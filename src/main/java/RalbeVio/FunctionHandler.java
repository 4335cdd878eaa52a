package RalbeVio;

import java.util.HashMap;
import java.util.Map;

// A set of built-in functions, by name.
public class FunctionHandler {
	private final Map<String, FunctionDefinition> functions = new HashMap<>();

	protected FunctionHandler(FunctionDefinition... definitions) {
		for (FunctionDefinition d : definitions)
			functions.put(d.getName().toUpperCase(), d);
	}

	public FunctionDefinition getFunction(String name) {
		return functions.get(name.toUpperCase());
	}

	// A new date keyword of that (upper-case) name, or null when this set has none.
	public DateKeyword createKeyword(String name, ConnectionProperties properties) {
		return null;
	}
}
