package RalbeVio;

// How the metadata cache sorts table types: the types listed here are tables, any other is a view.
public class CacheSettings {
	public String[] getTypes() {
		return new String[] { "TABLE" };
	}

	// The table types a table lookup reads.
	public String[] forTables() {
		return getTypes();
	}

	// The table types a column lookup reads: all, views included.
	public String[] forColumns() {
		return null;
	}
}
