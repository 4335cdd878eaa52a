package RalbeVio;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

// The rows of a server operation, fetched PageSize rows at a time (FetchResults) until a page comes back empty.
// This cursor reads column-based row sets (protocol V6 and later); RowResultCursor reads row-based ones.
public class FastResultCursor extends ResultCursor {
	private final QueryHandle handle;
	private final HiveClient client;
	private final int pageSize;
	private final Column[] columns;
	private final Connection2 connection;
	private List<Object[]> page = new ArrayList<>();
	private int row = -1;
	private boolean done;
	private boolean closed;

	public FastResultCursor(QueryPlan plan, ResultMetadata metadata, QueryHandle handle, HiveClient client, int pageSize,
			int queueSize, Connection2 connection) {
		super(null, null);
		this.handle = handle;
		this.client = client;
		this.pageSize = pageSize > 0 ? pageSize : 10000;
		this.connection = connection;
		Vector cols = metadata.getColumns();
		this.columns = (Column[]) cols.toArray(new Column[cols.size()]);
	}

	@Override
	public boolean next() throws Exception {
		if (row + 1 < page.size()) {
			row++;
			return true;
		}
		while (!done) {
			FetchResultsResp resp;
			synchronized (client) {
				resp = client.getClient().fetchResults(handle, pageSize);
			}
			page = resp.results == null ? new ArrayList<>() : rows(resp.results);
			row = -1;
			if (page.isEmpty()) {
				done = true;
			} else {
				row = 0;
				return true;
			}
		}
		return false;
	}

	// The rows of a column-based row set.
	protected List<Object[]> rows(ResultRows set) {
		List<ResultColumn> cols = set.getColumns();
		List<Object[]> out = new ArrayList<>();
		int n = cols == null || cols.isEmpty() ? 0 : cols.get(0).size();
		for (int r = 0; r < n; r++) {
			Object[] values = new Object[cols.size()];
			for (int c = 0; c < values.length; c++)
				values[c] = raw(cols.get(c).get(r));
			out.add(values);
		}
		return out;
	}

	static Object raw(Object v) {
		return v instanceof BinaryData ? ((BinaryData) v).array() : v;
	}

	@Override
	public Object getValue(int col, int sqlType) throws Exception {
		if (row < 0 || row >= page.size())
			throw DriverUtils.newSQLException("The cursor has no current row.");
		return DriverUtils.convert(page.get(row)[col], sqlType);
	}

	@Override
	public int getColumnCount() {
		return columns.length;
	}

	@Override
	public Column[] getColumns() {
		return columns;
	}

	@Override
	public int findColumn(String name) {
		for (int i = 0; i < columns.length; i++)
			if (columns[i].getColumnName().equalsIgnoreCase(name))
				return i;
		return -1;
	}

	@Override
	public int getUpdateCount() {
		return -1;
	}

	// Closes the server operation.
	@Override
	public void close() throws Exception {
		if (closed)
			return;
		closed = true;
		done = true;
		try {
			synchronized (client) {
				client.getClient().closeOperation(handle, true, null);
			}
		} catch (Exception e) {
			connection.log(2, LogCategory.EXECUTION, "Closing the operation failed: {0}", PropertyUtils.getMessage(e));
		}
	}
}
