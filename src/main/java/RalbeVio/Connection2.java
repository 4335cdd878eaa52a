package RalbeVio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

// The core connection: the connection properties (names as in the property table, case-insensitive, with the
// table's defaults), the driver's log, the pool key and the schema source.
public class Connection2 implements ConnectionProperties, PropertySource {
	private static final Map<String, Integer> rows = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Map<String, Object> properties = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	private final Logger2 logger;
	private final String poolKey;
	private SchemaSource schemaSource;
	private boolean closed;
	private CursorProvider processor;
	// The metadata of the executor behind the metadata cache (CachingMetaDataProxy), made with the processor.
	private CachingMetaDataProxy metadata;
	// The provider's settings (the engine's normalization rules and the like).
	private final ProviderSettings settings = SparkSqlConfig.settings;
	private final TypeAttributeResolver typeInfo = new TypeAttributeResolver();
	private final Map<Class<?>, Object> instances = new java.util.HashMap<>();
	private final ValueContext valueContext = new ValueContext();
	private final PropertyBag sessionState = new PropertyBag();
	// Rows read from metadata tables whose names need quoting (ConnectionWrapper counts them).
	private final java.util.concurrent.atomic.LongAdder counters = new java.util.concurrent.atomic.LongAdder();

	static {
		String[] t = table();
		for (int i = 0; i + 18 < t.length; i += 19)
			rows.putIfAbsent(t[i], i);
	}

	public Connection2(Properties props) {
		for (String name : props.stringPropertyNames())
			properties.put(name, props.getProperty(name));
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : properties.entrySet())
			sb.append(e.getKey().toLowerCase()).append('=').append(e.getValue()).append(';');
		this.poolKey = sb.toString();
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

	@Override
	public Object getProperty(ConnectionProperty property) {
		return settings.getProperty(property);
	}

	@Override
	public synchronized Object getInstance(Class<?> type) throws Exception {
		Object o = instances.get(type);
		if (o == null)
			instances.put(type, o = type.getDeclaredConstructor().newInstance());
		return o;
	}

	public Logger2 getLogger() {
		return logger;
	}

	public Logger2 getLogWriter() {
		return logger;
	}

	public int getLogLevel() {
		return logger == null ? 0 : logger.getVerbosity();
	}

	public String getLogFile() {
		return getProperty("Logfile");
	}

	// What the session keeps between statements (for example the "LastResultInfo" records).
	// The profile archive of this connection; none is loaded, so hierarchies come from the driver's resources alone.
	public ProfileArchive getProfileArchive() {
		return null;
	}

	public java.util.concurrent.atomic.LongAdder getCounters() {
		return counters;
	}

	public PropertyBag getSessionState() {
		return sessionState;
	}

	public void log(int level, LogCategory category, String format, Object... args) {
		if (logger != null)
			logger.log(level, category, format, args);
	}

	// The connection's settings as given at connect, as one string: connections with equal keys may share a pool.
	public String getPoolKey() {
		return poolKey;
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
		if (getBoolean("ConnectOnOpen", false))
			executor();
	}

	// The statement processor of this connection, its Spark executor connected on first use.
	private synchronized CursorProvider processor() throws Exception {
		if (closed)
			throw DriverUtils.newSQLException("The connection is closed.");
		if (processor == null) {
			CursorProvider p = SparkSqlConfig.createProcessor(this, OperationMode.DEFAULT);
			CachingMetaDataProxy m = new CachingMetaDataProxy(this, p.getProvider());
			try {
				m.open();
			} catch (Exception e) {
				try {
					p.close();
				} catch (Exception x) {
					e.addSuppressed(x);
				}
				throw e;
			}
			metadata = m;
			processor = p;
		}
		return processor;
	}

	private SparkHiveMetadataConnection executor() throws Exception {
		return processor().getProvider();
	}

	public ProviderSettings getSettings() {
		return settings;
	}

	// Checks that the server answers (GetInfo), on the open session or on a new one.
	public void testConnection() throws Exception {
		CursorProvider p = processor;
		(p != null ? p.getProvider() : new SparkHiveMetadataConnection(new SparkSqlSession(this))).open();
	}

	// Runs a statement: parameter values travel with it.
	public MetaResultCursor execute(String sql, FilterContext params, int maxRows) throws Exception {
		return processor().execute(sql, params, maxRows);
	}

	// Runs the rows of a prepared INSERT or DELETE as a batch: the executor groups them into statements of at most
	// MaxSQLLength characters. Returns the status of each row (1 done, 0 failed); errors[i] gets the error of row i.
	public int[] executeBatch(String sql, List<FilterContext> rows, Exception[] errors) throws Exception {
		QueryPlan plan = QueryPlan.parse(sql);
		SparkHiveMetadataConnection e = executor();
		synchronized (e) {
			StatementContext statement = e.createExecution(new ExecRequest(plan, null, null, this));
			e.clearBatch();
			try {
				for (FilterContext row : rows)
					e.addBatchRow(statement, plan, row);
				int[] status = e.executeBatch();
				for (int i = 0; i < status.length; i++)
					if (e.getUpdateStatus(i) == 0)
						errors[i] = e.getBatchError(i);
				return status;
			} finally {
				e.clearBatch();
			}
		}
	}

	// The metadata of the server (schemas, tables, columns, functions, procedures), through the metadata cache.
	public synchronized BaseMetaDataProvider getMetadata() throws Exception {
		processor();
		return metadata;
	}

	public List<String> getSchemas() throws Exception {
		List<String> names = new ArrayList<>();
		for (Schema s : getMetadata().getSchemas(getCatalog()))
			names.add(s.getSchemaName());
		return names;
	}

	// {schema, name, type, remarks} of the tables matching the JDBC patterns.
	public List<String[]> getTables(String schemaPattern, String tablePattern, String[] types) throws Exception {
		List<String[]> out = new ArrayList<>();
		List<String> schemas = isPattern(schemaPattern) ? getSchemas() : Collections.singletonList(schemaPattern);
		for (String schema : schemas) {
			if (!DriverUtils.matches(schemaPattern, schema))
				continue;
			for (Table t : getMetadata().getTables(getCatalog(), schema, isPattern(tablePattern) ? null : tablePattern, types))
				if (DriverUtils.matches(tablePattern, t.getTableName()))
					out.add(new String[] { schema, t.getTableName(), t.getTableType() == null ? "TABLE" : t.getTableType(), t.getRemarks() });
		}
		return out;
	}

	// The columns of the tables matching the JDBC patterns.
	public Column[] getColumns(String schemaPattern, String tablePattern) throws Exception {
		List<Column> out = new ArrayList<>();
		for (String[] t : getTables(schemaPattern, tablePattern, null))
			for (Column c : getMetadata().getColumns(getCatalog(), t[0], t[1], null))
				out.add(c);
		return out.toArray(new Column[0]);
	}

	private static boolean isPattern(String s) {
		return s == null || s.indexOf('%') >= 0 || s.indexOf('_') >= 0;
	}

	public TypeAttributeResolver getTypeInfoProvider() {
		return typeInfo;
	}

	public ValueContext getValueContext() {
		return valueContext;
	}

	// The column lists this connection holds for the tables of a statement: none, the server describes results.
	public Hashtable getColumnBuilders(QueryNode statement) {
		return new Hashtable();
	}

	// The database of the following statements: given to the next session, and used at once by an open one.
	public void setDatabase(String database) throws Exception {
		setProperty("Database", database);
		if (processor != null && !PropertyUtils.isNullOrEmpty(database))
			execute("use " + SqlBuilder.SqlFormat.quoteIdentifier(database), null, 0).close();
	}

	// Drops the session; the next statement opens a new one.
	public synchronized void invalidate() throws Exception {
		CursorProvider p = processor;
		BaseMetaDataProvider m = metadata;
		processor = null;
		metadata = null;
		try {
			if (m != null)
				m.close();
		} finally {
			if (p != null)
				try {
					p.close();
				} catch (Exception e) {
					// A session the server lost cannot be closed: it is dropped all the same.
					if (!ExceptionFactory.isConnectionError(e))
						throw e;
				}
		}
	}

	// The tables of a catalog and schema matching a name, of the given types (null: all).
	public Table[] findTables(String catalog, String schema, String table, String[] types, MetadataOptions options) throws Exception {
		return getMetadata().getTables(catalog, schema, table, types);
	}

	public CacheSettings getCacheSettings() {
		return new CacheSettings();
	}

	public DirectStatementFactory getStatementFactory() {
		return new DirectStatementFactory();
	}

	// The types of the parameters of a statement: the server describes none, so each marker is text.
	public ParameterMetadata describeParameters(String catalog, String schema, String sql) {
		int[] types = new int[BasePreparedStatement.countMarkers(sql)];
		java.util.Arrays.fill(types, java.sql.Types.VARCHAR);
		return new ParameterMetadata(types);
	}

	// True once the session with the server is open.
	public boolean isOpen() {
		return processor != null && !closed;
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() throws Exception {
		if (closed)
			return;
		closed = true;
		invalidate();
	}
}
