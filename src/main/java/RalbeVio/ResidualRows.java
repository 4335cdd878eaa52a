/*
 * The part of a SELECT the driver applies to the rows it got back when the server cannot: the sort
 * on keys the driver computed (the last columns of the rows, which the caller does not see), then
 * OFFSET and LIMIT. Values compare as the client-side evaluator compares them; nulls sort as the
 * ORDER BY item says, else first ascending and last descending.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResidualRows implements MetaResultCursor {
	private final MetaResultCursor in;
	private final int keys;
	private final List<OrderItem> order;
	private final int offset;
	private final int limit;
	private List<Object[]> rows;
	private int at = -1;
	private Object[] row;

	// keys: how many last columns are sort keys (order.get(i) for the i-th); limit -1: none.
	public ResidualRows(MetaResultCursor in, List<OrderItem> order, int offset, int limit) {
		this.in = in;
		this.keys = order.size();
		this.order = order;
		this.offset = offset;
		this.limit = limit;
	}

	// Adds the rows of a cursor, each value of its column's type, to rows; gives the columns.
	static Column[] read(MetaResultCursor in, List<Object[]> rows) throws Exception {
		Column[] cs = in.getColumns();
		while (in.next()) {
			Object[] r = new Object[cs.length];
			for (int i = 0; i < r.length; i++)
				r[i] = in.getValue(i, cs[i].getDataType());
			rows.add(r);
		}
		return cs;
	}

	private void load() throws Exception {
		rows = new ArrayList<>();
		int first = read(in, rows).length - keys;
		rows.sort((a, b) -> {
			for (int k = 0; k < keys; k++) {
				Object l = a[first + k], r = b[first + k];
				OrderItem o = order.get(k);
				boolean descending = o.getDirection() == SortDirection.Desc;
				if (l == null || r == null) {
					if (l != r)
						return (l == null) == (o.hasNullOrdering() ? o.isNullsFirst() : !descending) ? -1 : 1;
					continue;
				}
				int c = ClientFunctionEvaluator.compare(l, r);
				if (c != 0)
					return descending ? -c : c;
			}
			return 0;
		});
		int end = limit < 0 ? rows.size() : Math.min(rows.size(), offset + limit);
		rows = offset >= end ? new ArrayList<>() : rows.subList(offset, end);
	}

	@Override
	public boolean next() throws Exception {
		if (rows == null)
			load();
		if (++at >= rows.size())
			return false;
		row = rows.get(at);
		return true;
	}

	@Override
	public Object getValue(int col, int sqlType) throws Exception {
		return DriverUtils.convert(row[col], sqlType);
	}

	@Override
	public int getColumnCount() throws Exception {
		return in.getColumnCount() - keys;
	}

	@Override
	public Column[] getColumns() throws Exception {
		return Arrays.copyOf(in.getColumns(), getColumnCount());
	}

	@Override
	public int findColumn(String name) throws Exception {
		int i = in.findColumn(name);
		return i < getColumnCount() ? i : -1;
	}

	@Override
	public int getUpdateCount() {
		return -1;
	}

	@Override
	public void close() throws Exception {
		in.close();
	}
}
