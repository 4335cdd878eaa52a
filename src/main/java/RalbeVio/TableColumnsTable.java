package RalbeVio;

import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

// sys_tablecolumns: the columns of the tables of the connection's metadata (Ordinal from 1); an equality on SchemaName or TableName
// narrows the metadata calls.
class TableColumnsTable extends MetadataEntry {
	TableColumnsTable() {
		super("sys_tablecolumns");
	}

	@Override
	public void a() throws Exception {
		d = new Column[] { b(0, "CatalogName", 255), b(1, "SchemaName", 255), b(2, "TableName", 255), b(3, "ColumnName", 255),
				b(4, "DataTypeName", 255), b(5, "DataType", 10, Types.INTEGER), b(6, "Length", 10, Types.INTEGER),
				b(7, "NumericPrecision", 10, Types.INTEGER), b(8, "NumericScale", 10, Types.INTEGER),
				b(9, "IsNullable", 1, Types.BOOLEAN), b(10, "Description", 4000), b(11, "Ordinal", 10, Types.INTEGER) };
		super.a();
	}

	@Override
	public List<TableRow> a(MetadataProvider provider, ColumnContext criteria, FilterContext params) throws Exception {
		Connection2 connection = connection(provider);
		List<TableRow> rows = new ArrayList<>();
		for (Column c : connection.getColumns(b(criteria, "SchemaName", params), b(criteria, "TableName", params)))
			rows.add(row(connection.getCatalog(), c.getSchemaName(), c.getTableName(), c.getColumnName(), c.getTypeName(),
					c.getDataType(), c.getColumnSize(), c.getPrecision(), c.getScale(), c.isNullable(), c.getRemarks(),
					c.getOrdinal() + 1));
		return rows;
	}
}
