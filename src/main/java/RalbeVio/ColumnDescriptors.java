package RalbeVio;

// Turns the columns of a result into the descriptors sent to a client.
final class ColumnDescriptors {
	private ColumnDescriptors() {
	}

	static ColumnDescriptor[] from(Column[] columns) {
		ColumnDescriptor[] out = new ColumnDescriptor[columns.length];
		for (int i = 0; i < columns.length; i++)
			out[i] = new ColumnDescriptor(columns[i].getColumnName(), columns[i].getDataType());
		return out;
	}
}
