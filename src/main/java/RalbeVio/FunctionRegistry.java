package RalbeVio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The functions the driver evaluates itself, by name (case-insensitive): those registered by callers, then those
// of the FunctionHandlers in their order; and the date keywords of the handlers.
public class FunctionRegistry {
	private static final Map<String, FunctionDefinition> functions = new ConcurrentHashMap<>();

	public static void register(FunctionDefinition function) {
		if (function == null || PropertyUtils.isNullOrEmpty(function.getName()))
			throw new IllegalArgumentException("A function needs a name.");
		functions.put(function.getName().toUpperCase(), function);
	}

	// True for a function a caller registered: it runs in the driver even where the server has one of that name.
	public static boolean isRegistered(String name) {
		return name != null && functions.containsKey(name.toUpperCase());
	}

	// The function of that name, or null when the driver has none.
	public static FunctionDefinition get(String name) {
		if (name == null)
			return null;
		FunctionDefinition f = functions.get(name.toUpperCase());
		for (int i = 0; f == null && i < FunctionHandlers.handlers.size(); i++)
			f = FunctionHandlers.handlers.get(i).getFunction(name);
		return f;
	}

	// The date keyword of that name (TOMORROW, NEXT_N_WEEKS, ...), or null.
	public static DateKeyword getKeyword(String name, ConnectionProperties properties) {
		DateKeyword k = null;
		for (int i = 0; k == null && name != null && i < FunctionHandlers.handlers.size(); i++)
			k = FunctionHandlers.handlers.get(i).createKeyword(name.toUpperCase(), properties);
		return k;
	}
}
