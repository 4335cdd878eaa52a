package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// sys_catalogs: the catalog of the connection (CustomizedDefaultCatalogName, SparkSQL by default).
class CatalogsTable extends MetadataEntry {
	CatalogsTable() {
		super("sys_catalogs");
	}

	@Override
	public void a() throws Exception {
		d = new Column[] { b(0, "CatalogName", 255) };
		super.a();
	}

	@Override
	public List<TableRow> a(MetadataProvider provider, ColumnContext criteria, FilterContext params) throws Exception {
		List<TableRow> rows = new ArrayList<>();
		rows.add(row(connection(provider).getCatalog()));
		return rows;
	}
}
