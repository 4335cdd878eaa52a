/*
 * A result a MySQL session sends: its columns and its rows, held in memory (rows read by index) or
 * streamed from a driver cursor (next, then the current row). getSource gives the result the columns
 * come from, when it differs.
 */
package RalbeVio;

import java.util.List;

class ResultRows2 implements QueryResult {
	private final int rowCount;
	private final ColumnDescriptor[] columns;
	private final List<Object[]> rows;
	private final MetaResultCursor cursor;
	/** Rows go in the binary protocol (a prepared statement's result). */
	boolean binary;

	ResultRows2(int rowCount, ColumnDescriptor[] columns, List<Object[]> rows) {
		this.rowCount = rowCount;
		this.columns = columns;
		this.rows = rows;
		this.cursor = null;
	}

	/** The rows of a driver cursor, streamed. */
	ResultRows2(MetaResultCursor cursor) throws Exception {
		Column[] source = cursor.getColumns();
		this.columns = new ColumnDescriptor[source.length];
		for (int i = 0; i < source.length; i++) {
			columns[i] = new ColumnDescriptor(source[i].getColumnName(), source[i].getDataType());
		}
		this.rowCount = 0;
		this.rows = null;
		this.cursor = cursor;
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
		return cursor != null;
	}

	boolean next() throws Exception {
		return cursor != null && cursor.next();
	}

	int getRowCount() {
		return rowCount;
	}

	/** The held rows. */
	List<Object[]> getRows() {
		return rows;
	}

	/** A value of a held row; row -1 is the current row of a streamed result. */
	Object getValue(int row, int column) throws Exception {
		if (row < 0) {
			Object value = cursor.getValue(column, columns[column].getType());
			return value instanceof java.math.BigDecimal ? ((java.math.BigDecimal) value).toPlainString() : value;
		}
		return rows.get(row)[column];
	}

	public void close() {
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception e) {
		}
	}
}
