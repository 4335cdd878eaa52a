/*
 * The databases a remoting server offers, found by name in any case.
 */
package RalbeVio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseCatalog {
	private final Map<String, Database> databases = new ConcurrentHashMap<>();

	public Database find(String name) {
		return name == null ? null : databases.get(name.toUpperCase());
	}

	/** The databases, by name. */
	public java.util.List<Database> all() {
		java.util.List<Database> list = new java.util.ArrayList<>(databases.values());
		list.sort((a, b) -> a.getName().compareToIgnoreCase(b.getName()));
		return list;
	}

	/** The databases under their names in any case. */
	public Map<String, Database> asMap() {
		Map<String, Database> byName = new java.util.TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (Database d : databases.values()) {
			byName.put(d.getName(), d);
		}
		return byName;
	}

	public void add(Database database) {
		databases.put(database.getName().toUpperCase(), database);
	}
}
