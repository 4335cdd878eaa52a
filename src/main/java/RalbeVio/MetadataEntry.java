package RalbeVio;

import java.sql.Types;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

// A driver metadata table (sys_*): its columns (d), set up by a(), and its rows, made per query by a(provider, criteria,
// params). ConnectionWrapper finds an entry by tableName and reads it through fetch and collect.
abstract class MetadataEntry {
	public final String tableName;
	protected Column[] d;
	// The position of each column, by its lower-case name, made for the first row.
	private HashMap<String, Integer> places;

	protected MetadataEntry(String tableName) {
		this.tableName = tableName;
	}

	// Other names the table answers to: none.
	public String[] getAliases() {
		return null;
	}

	public synchronized Column[] fetch(MetadataProvider provider) throws Exception {
		if (d == null)
			a();
		return d;
	}

	public List<TableRow> collect(MetadataProvider provider, ColumnContext criteria, FilterContext params) throws Exception {
		fetch(provider);
		return a(provider, criteria, params);
	}

	// Sets up the columns; subclasses fill d first, then call this.
	public void a() throws Exception {
		if (d == null)
			d = new Column[0];
	}

	public abstract List<TableRow> a(MetadataProvider provider, ColumnContext criteria, FilterContext params) throws Exception;

	// A read-only text column of this table.
	protected Column b(int ordinal, String columnName, int size) {
		return b(ordinal, columnName, size, Types.VARCHAR);
	}

	// A read-only column of this table, of a JDBC type.
	protected Column b(int ordinal, String columnName, int size, int type) {
		return new Column(ordinal, null, null, tableName, tableName, columnName, columnName, type, size, size, 0, false, true,
				false, true, false, false, false, null, null, null);
	}

	// A row of this table, its values in the order of the columns.
	protected TableRow row(Object... values) {
		if (places == null)
			places = a(d);
		return new TableRow(new RowValue("", new HierarchyValue(false, places, new Vector<Object>(Arrays.asList(values)), null)), true);
	}

	// The connection whose metadata a table reads.
	protected static Connection2 connection(MetadataProvider provider) {
		return (Connection2) ((ConnectionWrapper) provider).getSession();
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
