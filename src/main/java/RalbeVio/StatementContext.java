package RalbeVio;

// One statement as the executor runs it: the request it comes from, its parameter values, its state, and
// whether its text goes to the server as written (passthrough).
public interface StatementContext {
	ProviderContext getContext();

	String getConnectionId();

	void close() throws Exception;

	ExecRequest getOwner();

	FilterContext getStatement();

	void setStatement(FilterContext statement);

	int getStatus();

	void setStatus(int value);

	boolean isPassthrough();

	void setPassthrough(boolean value);

	void setProperty(String key, String value);

	ConnectionOptions getOptions();
}
