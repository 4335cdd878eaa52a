package RalbeVio;

// The columns a connection knows for one table of a statement.
public interface ColumnListBuilder {
	int getCount();

	Column getColumn(int index);

	static ColumnListBuilder of(Column[] columns) {
		return new ColumnListBuilder() {
			public int getCount() {
				return columns.length;
			}

			public Column getColumn(int index) {
				return columns[index];
			}
		};
	}

	default boolean hasColumn(String name) {
		return getColumnType(name) != Integer.MIN_VALUE;
	}

	// The JDBC type of the named column (any letter case), or Integer.MIN_VALUE.
	default int getColumnType(String name) {
		for (int i = 0; i < getCount(); i++)
			if (getColumn(i).getColumnName().equalsIgnoreCase(name))
				return getColumn(i).getDataType();
		return Integer.MIN_VALUE;
	}
}
