package RalbeVio;

import java.sql.SQLException;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

// The core connection: the connection properties (names as in the property table, case-insensitive, with the
// table's defaults), the driver's log, the pool key and the schema source.
public class Connection2 {
	private static final Map<String, Integer> rows = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Object> properties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Logger2 logger;
	private SchemaSource schemaSource;
	private boolean closed;

	static {
		String[] t = table();
		for (int i = 0; i + 18 < t.length; i += 19)
			rows.putIfAbsent(t[i], i);
	}

	public Connection2(Properties props) {
		for (String name : props.stringPropertyNames())
			properties.put(name, props.getProperty(name));
		String logfile = getProperty("Logfile");
		this.logger = PropertyUtils.isNullOrEmpty(logfile) ? null
				: new Logger2(logfile, PropertyUtils.parseInt(getProperty("Verbosity"), 1), getProperty("LogModules"));
	}

	static String[] table() {
		return SparkSqlProperties2.instance.getProperties();
	}

	// The name as the property table writes it, or the name itself when the table has no such row.
	static String canonicalName(String name) {
		Integer row = rows.get(name);
		return row == null ? name : table()[row];
	}

	// The value set for the property, else the table's default, else null.
	public String getProperty(String name) {
		Object v = properties.get(name);
		if (v != null)
			return v.toString();
		Integer row = rows.get(name);
		return row == null ? null : table()[row + 3];
	}

	public void setProperty(String name, Object value) {
		if (value == null)
			properties.remove(name);
		else
			properties.put(canonicalName(name), value);
	}

	public boolean getBoolean(String name, boolean dflt) {
		return PropertyUtils.parseBoolean(getProperty(name), dflt);
	}

	public Logger2 getLogger() {
		return logger;
	}

	public Logger2 getLogWriter() {
		return logger;
	}

	public void log(int level, LogCategory category, String format, Object... args) {
		if (logger != null)
			logger.log(level, category, format, args);
	}

	// The connection's settings as one string: connections with equal keys may share a pool.
	public String getPoolKey() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : properties.entrySet())
			sb.append(e.getKey().toLowerCase()).append('=').append(e.getValue()).append(';');
		return sb.toString();
	}

	public String getCatalog() {
		return PropertyUtils.defaultIfEmpty(getProperty("CustomizedDefaultCatalogName"), "SparkSQL");
	}

	public void setSchemaSource(SchemaSource schemaSource) {
		this.schemaSource = schemaSource;
	}

	public SchemaSource getSchemaSource() {
		return schemaSource;
	}

	// Connects at once when ConnectOnOpen is set; otherwise on first use.
	public void open() throws Exception {
	}

	public void testConnection() throws Exception {
		throw new SQLException("Not connected.");
	}

	public MetaResultCursor execute(String sql, FilterContext params, int maxRows) throws Exception {
		throw new java.sql.SQLFeatureNotSupportedException("Statements are not run yet.");
	}

	public java.util.List<String> getSchemas() throws Exception {
		throw new java.sql.SQLFeatureNotSupportedException("Not connected yet.");
	}

	public java.util.List<String[]> getTables(String schemaPattern, String tablePattern, String[] types) throws Exception {
		throw new java.sql.SQLFeatureNotSupportedException("Not connected yet.");
	}

	public Column[] getColumns(String schemaPattern, String tablePattern) throws Exception {
		throw new java.sql.SQLFeatureNotSupportedException("Not connected yet.");
	}

	public void invalidate() throws Exception {
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() throws Exception {
		closed = true;
	}
}
