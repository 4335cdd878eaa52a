// Stand-in (stubs/components) for the engine of StatementRunner2, from a third-party component library that is not part of this program.
package RalbeVio;

// Stand-in engine (see RequestComponent): settings and requests of StatementRunner2.
class ClientSession extends RequestComponent {
	boolean bootstrapping;

	ClientSession(ResultListener events, Object owner) {
		super(events, owner);
	}

	public void setAutoCommit(boolean value) {
		set("AutoCommit", value);
	}

	public void setUser(String value) {
		set("User", value);
	}

	public void setPassword(String value) {
		set("Password", value);
	}

	public void setHost(String value) {
		set("Host", value);
	}

	public void setDatabase(String value) {
		set("Database", value);
	}

	public void setSchema(String value) {
		set("Schema", value);
	}

	public void setCatalog(String value) {
		set("Catalog", value);
	}

	public void setRole(String value) {
		set("Role", value);
	}

	public void setPort(int value) {
		set("Port", value);
	}

	public void setUrl(String value) {
		set("Url", value);
	}

	public void setTimeout(int value) {
		set("Timeout", value);
	}

	public void setToken(byte[] value) {
		set("Token", value.length);
	}

	public void setLocale(String value) {
		set("Locale", value);
	}

	public void setCharset(String value) {
		set("Charset", value);
	}

	public void setRetries(int value) {
		set("Retries", value);
	}

	// Takes the statement as a request and hands it back unchanged; no locale rules are configured here.
	public String localize(String statement) throws ServiceException {
		execute(new ExecuteRequest(statement));
		return statement;
	}
}
