package RalbeVio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The functions registered by callers, by name (case-insensitive).
public class FunctionRegistry {
	private static final Map<String, FunctionDefinition> functions = new ConcurrentHashMap<>();

	public static void register(FunctionDefinition function) {
		if (function == null || PropertyUtils.isNullOrEmpty(function.getName()))
			throw new IllegalArgumentException("A function needs a name.");
		functions.put(function.getName().toUpperCase(), function);
	}
}
