package RalbeVio;

// What a core connection runs its statements through: statement text and parameter values in, rows out; the
// provider behind it (connected) for the metadata calls.
public interface CursorProvider {
	MetaResultCursor execute(String sql, FilterContext params, int maxRows) throws Exception;

	SparkHiveMetadataConnection getProvider() throws Exception;

	void close() throws Exception;

	// Readies a planned query to run: its statement as text.
	default PreparedQuery prepare(QueryRequest request) throws Exception {
		return new PreparedQuery(request);
	}

	// Runs a prepared query with its parameter values; its rows come back as a remoting session's result.
	default QueryResult execute(PreparedQuery query, FilterContext params, int maxRows) throws Exception {
		return new ResultRows2(execute(query.getSql(), params, maxRows));
	}
}
