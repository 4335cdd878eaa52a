/*
 * What the INFORMATION_SCHEMA provider's internal connection reads: the tables of the registry's
 * providers (plus DUAL when the connection includes it), their metadata kept in the cache by
 * upper-case name, and their rows as the session of the log listener (a session's ServerContext)
 * sees them; what that session may see follows its own settings.
 */
package RalbeVio;

import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.List;

class ProviderFactory {
	private final ProviderConnection connection;
	private final ProviderRegistry registry;
	private final Hashtable<String, CacheEntry> cache;
	private final String catalog;
	private final LogListener listener;
	private MetadataReader metadata;

	ProviderFactory(ProviderConnection connection, ServerConfig config, ProviderRegistry registry, Hashtable<String, CacheEntry> cache,
			String catalog, LogListener listener) {
		this.connection = connection;
		this.registry = registry;
		this.cache = cache;
		this.catalog = catalog;
		this.listener = listener;
	}

	void setMetadata(MetadataReader metadata) {
		this.metadata = metadata;
	}

	MetadataReader getMetadata() {
		return metadata;
	}

	/** The names of the connection's tables. */
	List<String> tables() throws Exception {
		List<String> names = registry.createTables(null);
		if (connection.getBoolean("IncludeDualTable", false)) {
			names.add("DUAL");
		}
		return names;
	}

	/** The metadata of a table of the connection, or null when it has no such table. */
	CacheEntry entry(String table) throws Exception {
		String name = table.toUpperCase();
		CacheEntry entry = cache.get(name);
		if (entry == null && tables().contains(name)) {
			String schema = connection.getProperty("schema");
			String[] names = name.equals("DUAL") ? new String[0] : registry.columns(name);
			Column[] columns = new Column[names.length];
			for (int i = 0; i < names.length; i++) {
				columns[i] = column(i + 1, catalog, schema, name, names[i], Types.VARCHAR);
			}
			entry = new CacheEntry(new Table(catalog, schema, name, name.equals("DUAL") ? "TABLE" : "SYSTEM VIEW", null, "", true, null), columns);
			cache.put(name, entry);
		}
		return entry;
	}

	static Column column(int ordinal, String catalog, String schema, String table, String name, int type) {
		return new Column(ordinal, catalog, schema, table, name, type, 0, 0, 0, false, true, false, true, false, false, false, null, null, null);
	}

	/** The result of a statement on the system tables, for the listener's session. */
	ResultRows2 answer(String sql) throws Exception {
		if (!(listener instanceof Request)) {
			throw new SQLException("The system tables are read for a session: no session's context was given.");
		}
		ResultRows2 result = registry.answer(sql, ((Request) listener).getSession());
		if (result == null) {
			throw new SQLException("Not a statement on the system tables: " + sql, "42000", 1235);
		}
		return result;
	}
}
