package RalbeVio;

// A cursor that reads the rows of another cursor (the result of a table); subclasses may read their own rows.
public class TableCursor implements MetaResultCursor {
	private final MetaResultCursor result;

	public TableCursor(MetaResultCursor result, ExprList<Expression> joinedFields) {
		this.result = result;
	}

	@Override
	public boolean next() throws Exception {
		return result.next();
	}

	@Override
	public Object getValue(int col, int sqlType) throws Exception {
		return result.getValue(col, sqlType);
	}

	@Override
	public int getColumnCount() throws Exception {
		return result.getColumnCount();
	}

	@Override
	public Column[] getColumns() throws Exception {
		return result.getColumns();
	}

	@Override
	public int findColumn(String name) throws Exception {
		return result.findColumn(name);
	}

	@Override
	public int getUpdateCount() {
		return result.getUpdateCount();
	}

	@Override
	public void close() throws Exception {
		result.close();
	}
}
