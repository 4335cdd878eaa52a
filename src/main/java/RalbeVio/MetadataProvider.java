package RalbeVio;

// A provider that serves queries on metadata tables: what it runs of a query (fetchResults, createResultSet), the
// columns of a table (fetchMetadata) and the rows of a SELECT (executeStatement). ConnectionWrapper is the one.
public interface MetadataProvider {
	void setContext(ProviderContext value);

	ClauseSource fetchResults(ExecRequest query) throws Exception;

	ClauseSource createResultSet(SqlStatement statement) throws Exception;

	ClauseSource createEmptyResults(ExecRequest query) throws Exception;

	Column[] fetchMetadata(String catalog, String schema, String table, String filter) throws Exception;

	QueryResult executeStatement(SqlStatement statement, FilterContext filter, int mode) throws Exception;

	SqlStatement createStatement(ExecRequest query) throws Exception;
}
