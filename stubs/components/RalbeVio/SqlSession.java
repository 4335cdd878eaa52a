// Stand-in (stubs/components) for the engine of DelegatingCallback, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of DelegatingCallback.
class SqlSession extends RequestComponent {

	SqlSession(SessionCallback events, Object owner) {
		super(events, owner);
	}

	public void setReadOnly(boolean value) {
		set("ReadOnly", value);
	}

	public void setHoldability(int value) {
		set("Holdability", value);
	}

	public void setCatalog(String value) {
		set("Catalog", value);
	}

	public void setMaxRows(int value) {
		set("MaxRows", value);
	}

	public void setFetchSize(int value) {
		set("FetchSize", value);
	}

	public void setAutoCommit(boolean value) {
		set("AutoCommit", value);
	}

	public void setTransactionIsolation(int value) {
		set("TransactionIsolation", value);
	}

	public void setQueryTimeout(int value) {
		set("QueryTimeout", value);
	}

	public void setMaxFieldSize(int value) {
		set("MaxFieldSize", value);
	}

	public void setSchema(String value) {
		set("Schema", value);
	}

	public void setClientInfo(String value) {
		set("ClientInfo", value);
	}

	public void setNetworkTimeout(int value) {
		set("NetworkTimeout", value);
	}

	public void setRetryCount(int value) {
		set("RetryCount", value);
	}

	public void setLoginTimeout(int value) {
		set("LoginTimeout", value);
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
