package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of DelegatingCallback.
class SqlSession extends RequestComponent {

	SqlSession(SessionCallback events, Object owner) {
		super(events, owner);
	}

	public void setReadOnly(boolean value) {
		put("ReadOnly", value);
	}

	public void setHoldability(int value) {
		put("Holdability", value);
	}

	public void setCatalog(String value) {
		put("Catalog", value);
	}

	public void setMaxRows(int value) {
		put("MaxRows", value);
	}

	public void setFetchSize(int value) {
		put("FetchSize", value);
	}

	public void setAutoCommit(boolean value) {
		put("AutoCommit", value);
	}

	public void setTransactionIsolation(int value) {
		put("TransactionIsolation", value);
	}

	public void setQueryTimeout(int value) {
		put("QueryTimeout", value);
	}

	public void setMaxFieldSize(int value) {
		put("MaxFieldSize", value);
	}

	public void setSchema(String value) {
		put("Schema", value);
	}

	public void setClientInfo(String value) {
		put("ClientInfo", value);
	}

	public void setNetworkTimeout(int value) {
		put("NetworkTimeout", value);
	}

	public void setRetryCount(int value) {
		put("RetryCount", value);
	}

	public void setLoginTimeout(int value) {
		put("LoginTimeout", value);
	}

	public void submit(ExecuteRequest request) throws ServiceException {
		execute(request);
	}

	// The table name qualified by the Schema and Catalog settings that are set.
	public String resolveTable(String table) throws ServiceException {
		String schema = config("Schema");
		String catalog = config("Catalog");
		String name = schema.isEmpty() ? table : schema + "." + table;
		return catalog.isEmpty() ? name : catalog + "." + name;
	}
}
