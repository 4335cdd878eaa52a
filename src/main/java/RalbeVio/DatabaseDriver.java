package RalbeVio;

// A database the cache can be kept in: the JDBC driver class to load, and a new entry of the same kind.
public interface DatabaseDriver {
	String getDriverClassName();

	DatabaseDriver newInstance();
}
