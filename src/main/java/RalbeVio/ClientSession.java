package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of StatementRunner2.
class ClientSession extends RequestComponent {
	boolean bootstrapping;

	ClientSession(ResultListener events, Object owner) {
		super(events, owner);
	}

	public void setAutoCommit(boolean value) {
		put("AutoCommit", value);
	}

	public void setUser(String value) {
		put("User", value);
	}

	public void setPassword(String value) {
		put("Password", value);
	}

	public void setHost(String value) {
		put("Host", value);
	}

	public void setDatabase(String value) {
		put("Database", value);
	}

	public void setSchema(String value) {
		put("Schema", value);
	}

	public void setCatalog(String value) {
		put("Catalog", value);
	}

	public void setRole(String value) {
		put("Role", value);
	}

	public void setPort(int value) {
		put("Port", value);
	}

	public void setUrl(String value) {
		put("Url", value);
	}

	public void setTimeout(int value) {
		put("Timeout", value);
	}

	public void setToken(byte[] value) {
		put("Token", value.length);
	}

	public void setLocale(String value) {
		put("Locale", value);
	}

	public void setCharset(String value) {
		put("Charset", value);
	}

	public void setRetries(int value) {
		put("Retries", value);
	}

	// Takes the statement as a request and hands it back unchanged; no locale rules are configured here.
	public String localize(String statement) throws ServiceException {
		execute(new ExecuteRequest(statement));
		return statement;
	}
}
