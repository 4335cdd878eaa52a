package RalbeVio;

// The metadata of a connection as the driver asks for it: each call goes to the live metadata of the server (the
// executor's RequestContext). CachingMetaDataProxy keeps the answers in the connection's metadata cache.
public class BaseMetaDataProvider {
	protected final ProviderContext context;
	protected final RequestContext live;
	// Makes the statements of a metadata provider; none is set, so ConnectionWrapper makes its own.
	protected MetadataProvider factory;

	public BaseMetaDataProvider(ProviderContext context, RequestContext live) {
		this.context = context;
		this.live = live;
	}

	public Catalog[] getCatalogs() throws Exception {
		return live.getSchemas();
	}

	public Schema[] getSchemas(String catalog) throws Exception {
		return live.getDatabases(catalog);
	}

	public Table[] getTables(String catalog, String schema, String table, String[] types) throws Exception {
		return live.getTables(catalog, schema, table, types);
	}

	public Column[] getColumns(String catalog, String schema, String table, String column) throws Exception {
		return live.getColumns(catalog, schema, table, column);
	}

	public Index[] getIndexes(String catalog, String schema, String table) throws Exception {
		return live.describeTable(catalog, schema, table);
	}

	public Procedure[] getProcedures(String catalog, String schemaPattern, String procedureNamePattern) throws Exception {
		return live.getProcedures(catalog, schemaPattern, procedureNamePattern);
	}

	public ProcedureColumn[] getProcedureColumns(String catalog, String schemaPattern, String procedure) throws Exception {
		return live.getRoutineColumns(catalog, schemaPattern, procedure);
	}

	public FunctionInfo[] getFunctions(String catalog, String schemaPattern, String functionNamePattern) throws Exception {
		return live.getFunctions(catalog, schemaPattern, functionNamePattern);
	}

	public ProcedureColumn[] getFunctionColumns(String catalog, String schemaPattern, String functionNamePattern) throws Exception {
		return live.getFunctionColumns(catalog, schemaPattern, functionNamePattern);
	}

	public void open() throws Exception {
	}

	public void close() throws Exception {
	}
}
