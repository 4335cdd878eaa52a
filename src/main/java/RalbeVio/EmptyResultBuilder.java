package RalbeVio;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

// Builds the cursor of a statement that returned no rows from the server: no columns at all, or given columns and rows.
public class EmptyResultBuilder {
	private final Connection2 connection;
	private Column[] columns = new Column[0];
	private final List<Object[]> rows = new ArrayList<>();

	public EmptyResultBuilder(Connection2 connection, QueryPlan plan) {
		this.connection = connection;
	}

	public EmptyResultBuilder empty() {
		columns = new Column[0];
		rows.clear();
		return this;
	}

	public EmptyResultBuilder withData(Column[] columns, Vector<Vector> data) {
		this.columns = columns;
		rows.clear();
		for (Vector row : data)
			rows.add(row.toArray());
		return this;
	}

	public ResultCursor toCursor() {
		return new ResultCursor(new ListCursor(columns, rows), null);
	}
}
