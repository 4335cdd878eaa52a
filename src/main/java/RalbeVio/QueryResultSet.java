package RalbeVio;

import java.util.List;

/**
 * Rows read from one source of the provider framework: a schema, then one row per next.
 */
public interface QueryResultSet {
	List<Settings> getSchema() throws Exception;

	String getCurrentText() throws Exception;

	List<Settings> getCurrentRow() throws Exception;

	ColumnListBuilder getCurrentBuilder() throws Exception;

	boolean next() throws Exception;

	void close() throws Exception;

	Exception getError();
}
