/*
 * A result a MySQL session sends: its columns and its rows, held in memory (rows read by index) or
 * streamed (next, then the current row). getSource gives the result the columns come from, when it
 * differs.
 */
package RalbeVio;

import java.util.List;

class ResultRows2 {
	private final int rowCount;
	private final ColumnDescriptor[] columns;
	private final List<Object[]> rows;

	ResultRows2(int rowCount, ColumnDescriptor[] columns, List<Object[]> rows) {
		this.rowCount = rowCount;
		this.columns = columns;
		this.rows = rows;
	}

	int getColumnCount() {
		return columns.length;
	}

	ColumnDescriptor getColumn(int i) {
		return columns[i];
	}

	ColumnDescriptor[] getEntries() {
		return columns;
	}

	String getTableName() {
		return "";
	}

	boolean hasSource() {
		return false;
	}

	ResultRows2 getSource() {
		return this;
	}

	boolean isStreaming() {
		return false;
	}

	boolean next() throws Exception {
		return false;
	}

	int getRowCount() {
		return rowCount;
	}

	/** A value of a held row; row -1 is the current row of a streamed result. */
	Object getValue(int row, int column) throws Exception {
		return rows.get(row)[column];
	}

	void close() {
	}
}
