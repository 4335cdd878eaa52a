package RalbeVio;

// The kind of a statement: a SELECT returns rows, any other statement an update count.
enum StatementType {
	SELECT, OTHER
}
