package RalbeVio;

// The module a log line belongs to; LogModules selects modules by these names.
public class LogCategory {
	public static final LogCategory GENERAL = new LogCategory("General");
	public static final LogCategory QUERY = new LogCategory("Query");
	public static final LogCategory EXECUTION = new LogCategory("Exec");
	public static final LogCategory METADATA = new LogCategory("Meta");
	public static final LogCategory CACHE = new LogCategory("Cache");
	public static final LogCategory FUNCTIONS = new LogCategory("Funcs");
	public static final LogCategory KERBEROS = new LogCategory("Kerberos");
	public static final LogCategory GSS = new LogCategory("GSS");
	public static final LogCategory SLF4J = new LogCategory("SLF4J");

	private final String name;
	private final String connection;

	private LogCategory(String name) {
		this(name, null);
	}

	private LogCategory(String name, String connection) {
		this.name = name;
		this.connection = connection;
	}

	public String getName() {
		return name;
	}

	// The same module under the given sub-name, e.g. General.CoreException.
	public LogCategory withName(String subName) {
		return new LogCategory(name + "." + subName, connection);
	}

	public LogCategory child(String subName) {
		return withName(subName);
	}

	// The same module, tagged with the id of the user connection that writes the line.
	public LogCategory forConnection(String connectionId) {
		return new LogCategory(name, connectionId);
	}

	String getConnection() {
		return connection;
	}
}
