package RalbeVio;

// A mode or kind that has a numeric value.
interface xmf {
	int a();
}
