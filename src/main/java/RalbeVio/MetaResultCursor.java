package RalbeVio;

// Rows read from the source one at a time; values come converted to the Java type of the requested SQL type.
public interface MetaResultCursor {
	boolean next() throws Exception;

	// col is 0-based.
	Object getValue(int col, int sqlType) throws Exception;

	int getColumnCount() throws Exception;

	Column[] getColumns() throws Exception;

	// The 0-based index of the named column (case-insensitive), or -1.
	int findColumn(String name) throws Exception;

	// Rows affected by the statement, or -1 when it returned rows or did not say.
	int getUpdateCount();

	void close() throws Exception;
}
