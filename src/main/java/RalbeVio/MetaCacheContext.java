package RalbeVio;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The metadata cache of a connection, in memory for the connection's life: the answers of the live metadata by kind
// and by the catalog, schema, table (or routine) and table types they were asked for. Entries are read without
// locks (LOCK_FREE_READ); lockFor and writeLockFor give the objects CachingMetaDataProxy synchronizes on.
public class MetaCacheContext {
	private final Map<String, Object> entries = new ConcurrentHashMap<>();
	private final Map<String, Object> locks = new ConcurrentHashMap<>();

	private static String key(String kind, String catalog, String schema, String name, String[] types) {
		StringBuilder sb = new StringBuilder(kind);
		for (String part : new String[] { catalog, schema, name })
			sb.append('\u0000').append(part == null ? "\u0001" : part);
		if (types != null)
			sb.append('\u0000').append(String.join(",", types));
		return sb.toString();
	}

	public long getFlags() {
		return CacheCapability.LOCK_FREE_READ;
	}

	public void load() {
	}

	public void close() {
		entries.clear();
	}

	public Object lockFor(String kind, String catalog, String schema, String name) {
		return locks.computeIfAbsent(key("R" + kind, catalog, schema, name, null), k -> new Object());
	}

	public Object writeLockFor(String kind, String catalog, String schema, String name) {
		return locks.computeIfAbsent(key("W" + kind, catalog, schema, name, null), k -> new Object());
	}

	// Entries are kept flat: every one stands on its own, so no parent is needed.
	public void linkToParent(String catalog, String schema, String name, String parentKind, String kind) {
	}

	@SuppressWarnings("unchecked")
	private <T> T get(String kind, String catalog, String schema, String name, String[] types) {
		return (T) entries.get(key(kind, catalog, schema, name, types));
	}

	private void put(String kind, String catalog, String schema, String name, String[] types, Object value) {
		if (value != null)
			entries.put(key(kind, catalog, schema, name, types), value);
	}

	public Catalog[] getCatalogs() {
		return get("CATALOG", null, null, null, null);
	}

	public void putCatalogs(Catalog[] catalogs) {
		put("CATALOG", null, null, null, null, catalogs);
	}

	public Schema[] getSchemas(String catalog) {
		return get("SCHEMA", catalog, null, null, null);
	}

	public void putSchemas(String catalog, Schema[] schemas) {
		put("SCHEMA", catalog, null, null, null, schemas);
	}

	public Table[] getTables(String catalog, String schema, String table, String[] types) {
		return get("TABLE", catalog, schema, table, types);
	}

	public void putTables(String catalog, String schema, String table, String[] types, Table[] tables) {
		put("TABLE", catalog, schema, table, types, tables);
	}

	public Column[] getColumns(String catalog, String schema, String table) {
		return get("COLUMNS", catalog, schema, table, null);
	}

	public void putColumns(String catalog, String schema, String table, Column[] columns) {
		put("COLUMNS", catalog, schema, table, null, columns);
	}

	public Index[] getIndexes(String catalog, String schema, String table) {
		return get("INDEXES", catalog, schema, table, null);
	}

	public void putIndexes(String catalog, String schema, String table, Index[] indexes) {
		put("INDEXES", catalog, schema, table, null, indexes);
	}

	public Procedure[] getProcedures(String catalog, String schema, String procedure) {
		return get("PROCEDURE", catalog, schema, procedure, null);
	}

	public void putProcedures(String catalog, String schema, String procedure, Procedure[] procedures) {
		put("PROCEDURE", catalog, schema, procedure, null, procedures);
	}

	public ProcedureColumn[] getProcedureParams(String catalog, String schema, String procedure) {
		return get("PARAMETERS", catalog, schema, procedure, null);
	}

	public void putProcedureParams(String catalog, String schema, String procedure, ProcedureColumn[] params) {
		put("PARAMETERS", catalog, schema, procedure, null, params);
	}

	public FunctionInfo[] getFunctions(String catalog, String schema, String function) {
		return get("FUNCTION", catalog, schema, function, null);
	}

	public void putFunctions(String catalog, String schema, String function, FunctionInfo[] functions) {
		put("FUNCTION", catalog, schema, function, null, functions);
	}

	public ProcedureColumn[] getFunctionParams(String catalog, String schema, String function) {
		return get("FUNC_PARAMETERS", catalog, schema, function, null);
	}

	public void putFunctionParams(String catalog, String schema, String function, ProcedureColumn[] params) {
		put("FUNC_PARAMETERS", catalog, schema, function, null, params);
	}
}
