package RalbeVio;

// How the metadata cache sorts table types: the types listed here are tables, any other is a view.
public class CacheSettings {
	public String[] getTypes() {
		return new String[] { "TABLE" };
	}
}
