package RalbeVio;

// The columns of a table of a database, for COM_FIELD_LIST.
final class FieldListBuilder {
	private final ServerContext context;
	private String catalog;
	private String table;
	private Database metadata;

	FieldListBuilder(ServerContext context) {
		this.context = context;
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
		return new ColumnList(ProviderBase.columns(metadata, table, context.getSession()).toArray(new ColumnInfo[0]));
	}
}
