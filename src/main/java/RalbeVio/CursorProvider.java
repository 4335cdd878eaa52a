package RalbeVio;

// What a core connection runs its statements through: statement text and parameter values in, rows out; the
// provider behind it (connected) for the metadata calls.
public interface CursorProvider {
	MetaResultCursor execute(String sql, FilterContext params, int maxRows) throws Exception;

	SparkHiveMetadataConnection getProvider() throws Exception;

	void close() throws Exception;
}
