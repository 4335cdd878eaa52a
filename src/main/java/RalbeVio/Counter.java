package RalbeVio;

// A value that steps forward, with a count of the calls since it last stepped.
public abstract class Counter {
	private Object value;
	private long count;

	protected Counter(long startAt) {
		value = startAt;
	}

	// Puts the value back to its first state.
	protected abstract void reset();

	protected abstract Counter copy();

	public Object getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	public long getCount() {
		return count;
	}

	public void resetCount() {
		count = 0;
	}

	public void incrementCount() {
		count++;
	}

	public void restart() {
		reset();
		resetCount();
	}
}
