package RalbeVio;

// A planned query handed to a cursor provider to prepare. mode is kept as the caller gives it (InformationSchemaProvider: 1);
// no cursor provider reads it yet.
final class QueryRequest {
	final QueryPlan query;
	final int mode;

	QueryRequest(QueryPlan query, int mode) {
		this.query = query;
		this.mode = mode;
	}
}
