package RalbeVio;

// A mode or kind that has a numeric value.
interface NumericValue {
	int a();
}
