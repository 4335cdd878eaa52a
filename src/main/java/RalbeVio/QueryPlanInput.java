package RalbeVio;

// What a prepared statement is planned from.
final class QueryPlanInput {
	private final QueryNode2 node;

	QueryPlanInput(QueryNode2 node) {
		this.node = node;
	}

	QueryNode2 getInfo() {
		return node;
	}
}
