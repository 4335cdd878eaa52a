package RalbeVio;

// A prepared statement of a connection: its id, plan, parameters (types as the client last bound them), the long
// data sent for them, the values bound, and the columns of its result when known.
final class CachedEntry {
	final long id;
	final AccessPlan plan;
	final String digest;
	int[] parameters;
	Object[] values;
	Object[] parameterValues;
	long rowCount;
	ColumnDescriptor[] columns = new ColumnDescriptor[0];
	java.util.List<Object[]> rows;

	CachedEntry(long id, String digest, AccessPlan plan) {
		this.id = id;
		this.digest = digest;
		this.plan = plan;
		this.parameters = new int[plan.parameterCount];
		this.values = new Object[plan.parameterCount];
		this.parameterValues = new Object[plan.parameterCount];
	}
}
