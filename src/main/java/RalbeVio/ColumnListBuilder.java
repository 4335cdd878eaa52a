package RalbeVio;

// The columns a connection knows for one table of a statement.
public interface ColumnListBuilder {
	int getCount();

	Column getColumn(int index);
}
