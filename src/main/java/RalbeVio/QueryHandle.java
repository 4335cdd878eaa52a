package RalbeVio;

// A statement or metadata operation running on the server.
public class QueryHandle {
	final OperationHandle handle;
	private boolean hasResultSet;

	QueryHandle(OperationHandle handle) {
		this.handle = handle;
		this.hasResultSet = handle.hasResultSet != null && handle.hasResultSet;
	}

	public boolean hasResultSet() {
		return hasResultSet;
	}

	void setHasResultSet(boolean value) {
		hasResultSet = value;
	}
}
