package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// sys_tables: the tables and views of the connection's metadata; an equality on SchemaName or TableName narrows the
// metadata call.
class TablesTable extends MetadataEntry {
	TablesTable() {
		super("sys_tables");
	}

	@Override
	public void a() throws Exception {
		d = new Column[] { b(0, "CatalogName", 255), b(1, "SchemaName", 255), b(2, "TableName", 255), b(3, "TableType", 255),
				b(4, "Description", 4000) };
		super.a();
	}

	@Override
	public List<TableRow> a(MetadataProvider provider, ColumnContext criteria, FilterContext params) throws Exception {
		Connection2 connection = connection(provider);
		List<TableRow> rows = new ArrayList<>();
		for (String[] t : connection.getTables(b(criteria, "SchemaName", params), b(criteria, "TableName", params), null))
			rows.add(row(connection.getCatalog(), t[0], t[1], t[2], t[3]));
		return rows;
	}
}
