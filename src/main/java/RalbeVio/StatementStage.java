package RalbeVio;

import java.sql.SQLException;

// First stage: the statement must be a SELECT on one table (no join, no derived table).
final class StatementStage extends QueryPipeline {
	StatementStage(QueryPipeline previous) {
		super(previous);
	}

	@Override
	protected void apply(QueryPlan query) throws Exception {
		SelectNode select = query.getSelect();
		if (select == null || select.getTable() == null || select.getTable().isSubquery() || select.getChildren().size() > 1) {
			throw new SQLException("Only a SELECT on one table is supported on " + catalog, "42000", 1235);
		}
	}
}
