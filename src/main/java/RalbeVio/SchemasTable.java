package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// sys_schemas: the schemas (Spark databases) of the connection's metadata.
class SchemasTable extends MetadataEntry {
	SchemasTable() {
		super("sys_schemas");
	}

	@Override
	public void a() throws Exception {
		d = new Column[] { b(0, "CatalogName", 255), b(1, "SchemaName", 255) };
		super.a();
	}

	@Override
	public List<TableRow> a(MetadataProvider provider, ColumnContext criteria, FilterContext params) throws Exception {
		Connection2 connection = connection(provider);
		List<TableRow> rows = new ArrayList<>();
		for (String schema : connection.getSchemas())
			rows.add(row(connection.getCatalog(), schema));
		return rows;
	}
}
