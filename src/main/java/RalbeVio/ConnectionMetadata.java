package RalbeVio;

// The connection side of a provider: session, transactions, recovery from errors.
public interface ConnectionMetadata {
	boolean isTransactional() throws Exception;

	void setReadOnly(boolean readOnly) throws Exception;

	void commit() throws Exception;

	void rollback() throws Exception;

	void reset() throws Exception;

	void setFetchSize(int fetchSize) throws Exception;

	void flush() throws Exception;

	// Checks that the server answers.
	void open() throws Exception;

	void connect() throws Exception;

	void disconnect() throws Exception;

	RequestContext getCursor() throws Exception;

	// Whether the statement that failed with exception may be tried again (the session was reopened if needed).
	boolean canRecover(Exception exception);

	void onError(Exception exception);
}
