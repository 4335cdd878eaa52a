package RalbeVio;

// What the JDBC objects hold of their connection: the core connection behind it.
public interface ConnectionHandle {
	Connection2 getCoreConnection();

	// Drops the core connection's session so that the next use opens a new one.
	void invalidate() throws Exception;
}
