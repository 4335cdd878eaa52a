package RalbeVio;

import java.util.ArrayList;
import java.util.List;

// The rows of a server operation from row-based row sets (protocol V5 and earlier).
public class RowResultCursor extends FastResultCursor {
	public RowResultCursor(QueryPlan plan, ResultMetadata metadata, QueryHandle handle, HiveClient client, int pageSize,
			int queueSize, Connection2 connection) {
		super(plan, metadata, handle, client, pageSize, queueSize, connection);
	}

	@Override
	protected List<Object[]> rows(ResultRows set) {
		List<Object[]> out = new ArrayList<>();
		if (set.getRows() != null)
			for (ResultRow r : set.getRows()) {
				Object[] values = new Object[r.colVals == null ? 0 : r.colVals.size()];
				for (int c = 0; c < values.length; c++)
					values[c] = raw(r.colVals.get(c).value);
				out.add(values);
			}
		return out;
	}
}
