package RalbeVio;

// The names of the columns a function operates on.
public class ColumnSet {
	private final String[] names;

	public ColumnSet(String[] names) {
		this.names = names;
	}

	public String[] getNames() {
		return names;
	}
}
