/*
 * A statement of a connection ready to run: its text, its parameter markers and its mode
 * (0 runs it, 2 only describes its result columns: a SELECT reads at most one row, its markers bound to NULL
 * when no values are given, others do not run).
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

class StatementPlan {
	private final Connection2 connection;
	private final String sql;
	private final List<LiteralValue> literals = new ArrayList<>();
	private int mode;

	StatementPlan(Connection2 connection, String sql) {
		this.connection = connection;
		this.sql = sql;
		for (int i = 1; i <= BasePreparedStatement.countMarkers(sql); i++)
			literals.add(new LiteralValue(String.valueOf(i)));
	}

	void setMode(int mode) {
		this.mode = mode;
	}

	/** One parameter placeholder per marker, in the order of the text. */
	List<LiteralValue> getLiterals() {
		return literals;
	}

	ResultCursor execute() throws Exception {
		return execute(null);
	}

	ResultCursor execute(FilterContext params) throws Exception {
		if (mode == 2 && QueryNode2.typeOf(sql) != StatementType.SELECT)
			return new ResultCursor(new ListCursor(new Column[0], new ArrayList<>()), null);
		if (mode == 2 && params == null) {
			params = new FilterContext();
			for (LiteralValue literal : literals)
				params.add(new ParamDescriptor(literal.getParamName(), java.sql.Types.NULL, null));
		}
		return new ResultCursor(connection.execute(sql, params, mode == 2 ? 1 : 0), null);
	}
}
