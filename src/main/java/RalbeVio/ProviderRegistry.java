/*
 * The data providers of the server's system databases (INFORMATION_SCHEMA, mysql). Smallest form:
 * it keeps the providers; the tables they contribute come with the metadata work.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProviderRegistry {
	private final Map<String, ProviderBase> providers = new LinkedHashMap<>();

	public void register(String name, ProviderBase provider) {
		providers.put(name, provider);
	}

	public void register(ProviderBase provider) {
		register(provider.getClass().getSimpleName(), provider);
	}

	public List<String> createTables(Database database) throws Exception {
		return new ArrayList<>();
	}
}
