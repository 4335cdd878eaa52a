package RalbeVio;

import java.util.Hashtable;

/**
 * Opens result sets on the sources of a connection.
 */
public interface RecordSource {
	Connection2 getConnection();

	QueryResultSet openResultSet(SqlStatement statement, QueryRef source, FilterContext context, int rows, int fetchSize,
			String sql, Hashtable properties) throws MetaDataException;
}
