package RalbeVio;

import java.util.List;

// A cursor over rows held in memory.
public class ListCursor implements MetaResultCursor {
	private final Column[] columns;
	private final List<Object[]> rows;
	private int row = -1;
	private int updateCount;

	public ListCursor(Column[] columns, List<Object[]> rows) {
		this.columns = columns;
		this.rows = rows;
	}

	// No rows: the count of rows a statement changed.
	public static ListCursor updated(int count) {
		ListCursor c = new ListCursor(new Column[0], java.util.Collections.emptyList());
		c.updateCount = count;
		return c;
	}

	@Override
	public boolean next() {
		if (row < rows.size())
			row++;
		return row < rows.size();
	}

	@Override
	public Object getValue(int col, int sqlType) {
		return DriverUtils.convert(rows.get(row)[col], sqlType);
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public Column[] getColumns() {
		return columns;
	}

	@Override
	public int findColumn(String name) {
		for (int i = 0; i < columns.length; i++)
			if (columns[i].getColumnName().equalsIgnoreCase(name))
				return i;
		return -1;
	}

	@Override
	public int getUpdateCount() {
		return columns.length == 0 ? updateCount : -1;
	}

	@Override
	public void close() {
	}
}
