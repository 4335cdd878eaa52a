package RalbeVio;

// The metadata of one table of the INFORMATION_SCHEMA provider's internal connection: the table and its columns.
final class CacheEntry {
	final Table table;
	final Column[] columns;

	CacheEntry(Table table, Column[] columns) {
		this.table = table;
		this.columns = columns;
	}
}
