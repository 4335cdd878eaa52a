/*
 * The columns of a table for COM_FIELD_LIST: read through the driver connection of the database (in
 * its current schema), or the provider table's of INFORMATION_SCHEMA and mysql.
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
		if (metadata == null) {
			return new ColumnList(new ColumnInfo[0]);
		}
		return new ColumnList(ProviderBase.columns(metadata, table, connection.session).toArray(new ColumnInfo[0]));
	}
}
