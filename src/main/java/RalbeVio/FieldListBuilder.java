/*
 * The columns of a table for COM_FIELD_LIST, read through the driver connection of the database
 * (in its current schema); a database without a data source (INFORMATION_SCHEMA, mysql) lists none.
 */
package RalbeVio;

final class FieldListBuilder {
	private final ServerContext connection;
	private String catalog;
	private String table;
	private Database metadata;

	FieldListBuilder(ServerContext connection) {
		this.connection = connection;
	}

	void catalog(String catalog) {
		this.catalog = catalog;
	}

	void table(String table) {
		this.table = table;
	}

	void metadata(Database metadata) {
		this.metadata = metadata;
	}

	ColumnCollection build() throws Exception {
		if (metadata == null || connection.session.settings.getConnection(metadata.getName()) == null) {
			return new ColumnList(new ColumnInfo[0]);
		}
		Connection2 driver = connection.session.connection(catalog);
		String schema = driver.getProperty("Database");
		Column[] columns = driver.getColumns(StringUtils.isEmpty(schema) ? "default" : schema, table);
		ColumnInfo[] items = new ColumnInfo[columns.length];
		for (int i = 0; i < columns.length; i++) {
			items[i] = new ColumnDescriptor(columns[i].getColumnName(), columns[i].getDataType());
		}
		return new ColumnList(items);
	}
}
