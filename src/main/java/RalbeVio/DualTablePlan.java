package RalbeVio;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

// The plan of a query on DUAL: its select list (with its WHERE and LIMIT) evaluated over rowCount empty rows, when
// the connection includes the DUAL table.
final class DualTablePlan {
	private Connection2 connection;
	private QueryPlan query;
	private int rowCount;
	private ResultRows2 result;

	void setConnection(Connection2 connection) {
		this.connection = connection;
	}

	void setQuery(QueryPlan query) {
		this.query = query;
	}

	void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	void build() throws Exception {
		if (!connection.getBoolean("IncludeDualTable", false)) {
			throw new SQLException("Table 'DUAL' doesn't exist", "42S02", 1146);
		}
		List<Object[]> rows = new ArrayList<>();
		for (int i = 0; i < rowCount; i++) {
			rows.add(new Object[0]);
		}
		result = ProviderRegistry.select(query.getSelect(), new String[0], rows);
	}

	QueryResult getResult() {
		return result;
	}
}
