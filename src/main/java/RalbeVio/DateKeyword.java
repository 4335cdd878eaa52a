package RalbeVio;

// A relative date keyword of a WHERE clause (TOMORROW, NEXT_N_WEEKS(n), ...): the range [start, end) it stands for,
// as DATETIME literals in the connection's date format.
abstract class DateKeyword {
	protected final ConnectionProperties connectionProperties;
	// The N of a NEXT_N_... keyword.
	protected int count;

	protected DateKeyword(ConnectionProperties connectionProperties) {
		this.connectionProperties = connectionProperties;
	}

	public abstract String getName();

	public abstract LiteralValue getStart();

	public abstract LiteralValue getEnd();

	public void setCount(int count) {
		this.count = count;
	}
}
