/*
 * A data provider of the remoting server: one database's metadata lookups (tables, views, columns,
 * keys, procedures) and the planning and running of the queries on it. kind names the provider
 * registered for it (as in ProviderRegistry); connStr is its connection string.
 */
package RalbeVio;

abstract class DataProvider {
	protected final String kind;
	protected final String connStr;

	DataProvider(String kind, String connStr) {
		this.kind = kind;
		this.connStr = connStr;
	}

	public abstract void register(String prefix, DataProvider factory);

	public abstract void close() throws Exception;

	public abstract void connect() throws Exception;

	public abstract Table[] getTables(String catalog, String schemaPattern, String tableNamePattern) throws Exception;

	public abstract Table[] getViews(String catalog, String schemaPattern, String tableNamePattern) throws Exception;

	public abstract Column[] getColumns(String catalog, String schemaPattern, String tableNamePattern) throws Exception;

	public abstract Index[] getPrimaryKeys(String catalog, String schema, String table) throws Exception;

	public abstract Procedure[] getProcedures(String catalog, String schemaPattern) throws Exception;

	public abstract QueryResult planQuery(QueryPlan query, FilterContext context, int options) throws Exception;

	public abstract int estimateRows(QueryPlan query, FilterContext context) throws Exception;

	public abstract QueryResult findRoutine(String catalogName, FilterContext context) throws Exception;

	public abstract QueryPlan rewrite(QueryPlan query, FilterContext context) throws Exception;

	public abstract void configure(Settings settings);
}
