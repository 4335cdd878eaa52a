package RalbeVio;

// A planned statement: the planner it runs on, its node, its text and its number of parameters. The planner
// prepares it when it first runs.
final class AccessPlan {
	final AccessPlanner planner;
	final QueryNode2 node;
	final String sql;
	final int parameterCount;
	private PreparedPlan prepared;

	AccessPlan(AccessPlanner planner, QueryNode2 node) {
		this.planner = planner;
		this.node = node;
		this.sql = node.getName();
		this.parameterCount = node.getParameterCount();
	}

	/** Runs the statement with the values bound. */
	ResultCursor execute(FilterContext params) throws Exception {
		if (prepared == null) {
			prepared = planner.prepare(node);
		}
		return planner.executeStatement(prepared, params);
	}
}
