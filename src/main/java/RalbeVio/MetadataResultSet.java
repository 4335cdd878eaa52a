package RalbeVio;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

// The rows a metadata table gave for a SELECT, read as a cursor: the select's WHERE, ORDER BY, OFFSET, LIMIT and items
// are applied to them (ProviderRegistry.select) on the first read.
public class MetadataResultSet implements QueryResult, MetaResultCursor {
	private final ColumnContext context;
	private final List<TableRow> rows;
	private Hashtable tableColumns;
	private ListCursor cursor;

	public MetadataResultSet(Connection2 session, ColumnContext context, List rows) {
		this.context = context;
		this.rows = rows;
	}

	// The columns of the query's table, by its lower-case name.
	public void setTableColumns(Hashtable tableColumns) {
		this.tableColumns = tableColumns;
	}

	private ListCursor cursor() throws Exception {
		if (cursor != null)
			return cursor;
		ColumnListBuilder table = (ColumnListBuilder) tableColumns.get(context.getTableName().toLowerCase());
		String[] names = new String[table.getCount()];
		for (int i = 0; i < names.length; i++)
			names[i] = table.getColumn(i).getColumnName();
		List<Object[]> values = new ArrayList<>();
		for (TableRow row : rows) {
			Object[] v = new Object[names.length];
			for (int i = 0; i < names.length; i++)
				v[i] = row.getValue().getValue().get(names[i]);
			values.add(v);
		}
		ResultRows2 result = ProviderRegistry.select(context.getSelect(), names, values);
		Column[] columns = new Column[result.getColumnCount()];
		for (int i = 0; i < columns.length; i++) {
			String name = result.getColumn(i).getName();
			int type = table.getColumnType(name);
			columns[i] = new Column(i, null, null, context.getTableName(), name, type == Integer.MIN_VALUE ? Types.VARCHAR : type,
					255, 255, 0, false, true, false, true, false, false, false, null, null, null);
		}
		return cursor = new ListCursor(columns, result.getRows());
	}

	@Override
	public boolean next() throws Exception {
		return cursor().next();
	}

	@Override
	public Object getValue(int col, int sqlType) throws Exception {
		return cursor().getValue(col, sqlType);
	}

	@Override
	public int getColumnCount() throws Exception {
		return cursor().getColumnCount();
	}

	@Override
	public Column[] getColumns() throws Exception {
		return cursor().getColumns();
	}

	@Override
	public int findColumn(String name) throws Exception {
		return cursor().findColumn(name);
	}

	@Override
	public int getUpdateCount() {
		return -1;
	}

	@Override
	public void close() {
	}
}
