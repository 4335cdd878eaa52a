package RalbeVio;

// A planned query handed to a cursor provider to prepare; mode as StatementPlan's (1: run with the values given at execute).
final class QueryRequest {
	final QueryPlan query;
	final int mode;

	QueryRequest(QueryPlan query, int mode) {
		this.query = query;
		this.mode = mode;
	}
}
