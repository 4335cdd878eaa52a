package RalbeVio;

import java.sql.Types;
import java.util.HashMap;
import java.util.List;

// A driver system table (sys_*): its columns (d), set up by a(), and its rows, made per query by a(request, criteria, params).
abstract class SystemTable {
	protected final String name;
	protected Column[] d;

	protected SystemTable(String name) {
		this.name = name;
	}

	// Sets up the columns; subclasses fill d first, then call this.
	public void a() throws Exception {
		if (d == null)
			d = new Column[0];
	}

	public abstract List<TableRow> a(RequestContext request, ColumnContext criteria, FilterContext params) throws Exception;

	// A read-only text column of this table.
	protected Column b(int ordinal, String columnName, int size) {
		return new Column(ordinal, null, null, name, name, columnName, columnName, Types.VARCHAR, size, size, 0, false, true,
				false, true, false, false, false, null, null, null);
	}

	// The value the query's criteria give for a column, or null where they give none.
	protected String b(ColumnContext criteria, String columnName, FilterContext params) {
		return criteria == null ? null : criteria.getValue(columnName, params);
	}

	// The columns the query asks for, among the given ones; all of them where names is null.
	protected Column[] a(Column[] columns, String[] names) {
		if (names == null)
			return columns;
		Column[] selected = new Column[names.length];
		for (int i = 0; i < names.length; i++)
			for (Column column : columns)
				if (StringUtils.equalsIgnoreCase(column.getColumnName(), names[i]))
					selected[i] = column;
		return selected;
	}

	// The position of each column, by its lower-case name.
	protected HashMap<String, Integer> a(Column[] columns) {
		HashMap<String, Integer> map = new HashMap<>();
		for (int i = 0; i < columns.length; i++)
			map.put(columns[i].getColumnName().toLowerCase(), i);
		return map;
	}
}
