package RalbeVio;

// Builds the statements of a connection from a prepared node or from SQL text.
class DirectStatementFactory {
	StatementPlan createStatement(Connection2 connection, QueryNode2 node) {
		return new StatementPlan(connection, node.getName());
	}

	StatementPlan createStatement(Connection2 connection, int kind, String sql) {
		return new StatementPlan(connection, sql);
	}
}
