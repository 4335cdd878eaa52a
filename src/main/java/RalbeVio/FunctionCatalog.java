package RalbeVio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The server's functions as a provider describes them (name, result SQL type, argument counts), by name.
public class FunctionCatalog {
	private static final Map<String, FunctionInfo> functions = new ConcurrentHashMap<>();

	public static void register(FunctionInfo function) {
		functions.put(function.getName().toUpperCase(), function);
	}
}
