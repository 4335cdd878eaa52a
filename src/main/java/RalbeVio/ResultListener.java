package RalbeVio;

// The events a ClientSession reports to a StatementRunner2.
public interface ResultListener {
	void report(int line, String message);
}
