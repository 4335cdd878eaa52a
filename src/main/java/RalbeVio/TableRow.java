package RalbeVio;

// One row a system table answers with.
public class TableRow {
	private final RowValue value;
	private final boolean complete;

	public TableRow(RowValue value, boolean complete) {
		this.value = value;
		this.complete = complete;
	}

	public RowValue getValue() {
		return value;
	}

	public boolean isComplete() {
		return complete;
	}
}
