package RalbeVio;

// Receives a result's rows value by value: a(value) adds a value to the current row, a() ends the row.
interface RowListener {
	void a(String value);

	void a();
}
