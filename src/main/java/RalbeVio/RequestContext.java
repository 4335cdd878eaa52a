package RalbeVio;

// The metadata side of a provider: catalogs, schemas, tables, columns, routines.
public interface RequestContext {
	Catalog[] getSchemas() throws Exception;

	Schema[] getDatabases(String catalogName) throws Exception;

	Column[] getColumns(String catalogName, String schemaPattern, String tablePattern, String columnNamePattern) throws Exception;

	Procedure[] getProcedures(String catalogName, String schemaPattern, String procedureNamePattern) throws Exception;

	IndexInfo[] getIndexInfo(String catalogName, String schemaName, String tableName, int uniqueOnly) throws Exception;

	Table[] getTables(String catalogName, String schemaPattern, String tablePattern, String[] tableTypes) throws Exception;

	Index[] describeTable(String catalogName, String schemaName, String tableName) throws Exception;

	FunctionInfo[] getRoutines(String catalogName, String schemaName, String procedureName) throws Exception;

	ProcedureColumn[] getRoutineColumns(String catalogName, String schemaName, String procedureName) throws Exception;

	FunctionInfo[] getFunctions(String catalogName, String schemaName, String procedureName) throws Exception;

	ProcedureColumn[] getFunctionColumns(String catalogName, String schemaName, String procedureName) throws Exception;
}
