package RalbeVio;

// Reads the columns of a table from a description the subclass makes (DESC on Spark).
public abstract class DescribeTableBase {
	protected abstract int getColumnCount(TableRef tableRef);

	protected abstract FieldSchema getColumn(TableRef tableRef, int index);

	// The described columns, numbered in their order.
	public Column[] resolveColumns(TableRef tableRef) {
		Column[] columns = new Column[getColumnCount(tableRef)];
		for (int i = 0; i < columns.length; i++)
			columns[i] = getColumn(tableRef, i).getColumn().withOrdinal(i);
		return columns;
	}
}
