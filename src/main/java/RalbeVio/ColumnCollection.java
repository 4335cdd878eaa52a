package RalbeVio;

// A read-only, indexed list of columns (ColumnList is the array-backed one).
abstract class ColumnCollection {
	public abstract int size();

	public abstract ColumnInfo get(int index) throws DriverException;
}
