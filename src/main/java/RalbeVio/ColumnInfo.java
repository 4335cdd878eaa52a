package RalbeVio;

// An entry of a ColumnCollection: a column of a table, as COM_FIELD_LIST describes it.
class ColumnInfo {
	final String table;
	final ColumnDescriptor column;

	ColumnInfo(String table, ColumnDescriptor column) {
		this.table = table;
		this.column = column;
	}
}
