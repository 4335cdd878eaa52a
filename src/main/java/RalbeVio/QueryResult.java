package RalbeVio;

/**
 * The results of a query run on the remoting side, closed when no longer read.
 */
public interface QueryResult extends AutoCloseable {
	void close() throws Exception;
}
