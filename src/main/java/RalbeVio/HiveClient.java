package RalbeVio;

import java.sql.Types;
import java.util.HashMap;
import java.util.Vector;

// A TCLIService client of a Spark Thrift Server (or HiveServer2): the session, and the server's type and version.
public class HiveClient implements ConnectionInfo {
	private final ConnectionFactory.Options options;
	private final Client client = new Client();
	private String serverType = "SparkSQL";
	private String serverVersion = "";

	public HiveClient(ConnectionFactory.Options options) {
		this.options = options;
	}

	public Client getClient() {
		return client;
	}

	public boolean isConnected() {
		return client.session != null;
	}

	@Override
	public String getProductName() {
		return serverType;
	}

	@Override
	public String getVersion() {
		return serverVersion;
	}

	public String getServerType() {
		return serverType;
	}

	public void setServerType(String serverType) {
		this.serverType = serverType;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	// The calls of one session; each throws MetaDataException with the server's message when it fails.
	public class Client {
		private Rpc rpc;
		private SessionHandle session;

		// Connects to the first host of the Server list (with the Port of the same position) that answers,
		// and opens a session at min(asked, server's) protocol version.
		public void open() throws MetaDataException {
			close();
			ConnectionConfig c = options.config;
			String[] hosts = PropertyUtils.tokenize(c.server, true, ",");
			String[] ports = PropertyUtils.tokenize(options.settings.getProperty("Port"), true, ",");
			MetaDataException last = null;
			for (int i = 0; i < hosts.length && rpc == null; i++) {
				int port = i < ports.length ? PropertyUtils.parseInt(ports[i], c.port) : c.port;
				try {
					rpc = new Rpc(ConnectionFactory.open(options, hosts[i], port));
				} catch (TException e) {
					last = new ServerException("Transport", "Could not connect to " + hosts[i] + ":" + port + ": " + e.getMessage());
					last.initCause(e);
					options.settings.log(1, LogCategory.GENERAL, "Connection to {0}:{1} failed: {2}", hosts[i], String.valueOf(port), e.getMessage());
				}
			}
			if (rpc == null)
				throw last != null ? last : new ServerException("Transport", "No server to connect to.");
			ProtocolVersion asked = ProtocolVersion.findByValue(c.protocolVersion);
			OpenSessionResp resp;
			try {
				resp = rpc.call("OpenSession", new OpenSessionRequest(asked != null ? asked : ProtocolVersion.DEFAULT_VERSION, new HashMap<>()), new OpenSessionResp());
			} catch (MetaDataException | RuntimeException e) {
				Rpc r = rpc;
				rpc = null;
				r.getProtocol().getTransport().close();
				throw e;
			}
			session = resp.sessionHandle;
			if (resp.serverProtocolVersion != null)
				c.protocolVersion = Math.min(c.protocolVersion, resp.serverProtocolVersion);
		}

		// Closes the session and the connection; nothing to do when never opened.
		public void close() throws MetaDataException {
			Rpc r = rpc;
			SessionHandle s = session;
			rpc = null;
			session = null;
			if (r == null)
				return;
			try {
				if (s != null)
					r.call("CloseSession", new CloseSessionReq(s), new CloseSessionResp());
			} finally {
				r.getProtocol().getTransport().close();
			}
		}

		private Rpc rpc() throws MetaDataException {
			if (rpc == null || session == null)
				throw new ServerException("Transport", "The session is not open.");
			return rpc;
		}

		public ValueUnion getInfo(InfoType type) throws MetaDataException {
			return rpc().call("GetInfo", new GetInfoReq(session, type), new GetInfoResp()).infoValue;
		}

		public QueryHandle executeStatement(String sql, boolean runAsync) throws MetaDataException {
			return new QueryHandle(rpc().call("ExecuteStatement", new ExecuteStatementReq(session, sql, runAsync), new ExecuteStatementResponse()).getOperationHandle());
		}

		public OperationStatus getOperationStatus(QueryHandle handle) throws MetaDataException {
			GetOperationStatusResp resp = rpc().call("GetOperationStatus", new GetOperationStatusReq(handle.handle), new GetOperationStatusResp());
			if (resp.isSetHasResultSet())
				handle.setHasResultSet(resp.hasResultSet);
			return new OperationStatus(resp.getOperationState(), resp.getErrorMessage(), resp.sqlState);
		}

		// The result's columns, as Column objects in a ResultMetadata.
		public ResultMetadata getResultSetMetadata(QueryHandle handle) throws MetaDataException {
			TableSchema schema = rpc().call("GetResultSetMetadata", new GetResultSetMetadataReq(handle.handle), new GetResultSetMetadataResp()).getSchema();
			Vector<Column> columns = new Vector<>();
			if (schema != null && schema.columns != null)
				for (ColumnDesc d : schema.columns)
					columns.add(column(columns.size(), d));
			ResultMetadata md = new ResultMetadata();
			md.setColumns(columns);
			return md;
		}

		// The next page of at most maxRows rows.
		public FetchResultsResp fetchResults(QueryHandle handle, int maxRows) throws MetaDataException {
			return rpc().call("FetchResults", new FetchResultsReq(handle.handle, FetchOrientation.FETCH_NEXT, maxRows), new FetchResultsResp());
		}

		public void cancelOperation(QueryHandle handle) throws MetaDataException {
			rpc().call("CancelOperation", new CancelOperationReq(handle.handle), new CancelOperationResp());
		}

		// Closes the operation; a null handle is allowed. quiet drops the failure of the close itself.
		public void closeOperation(QueryHandle handle, boolean quiet, Exception cause) throws MetaDataException {
			if (handle == null || rpc == null)
				return;
			try {
				rpc.call("CloseOperation", new CloseOperationReq(handle.handle), new CloseOperationResp());
			} catch (MetaDataException e) {
				if (!quiet)
					throw e;
			}
		}

		public QueryHandle getSchemas(String catalog, String schemaPattern) throws MetaDataException {
			return new QueryHandle(rpc().call("GetSchemas", new GetSchemasRequest(session, catalog, schemaPattern), new GetSchemasResp()).getOperationHandle());
		}

		public QueryHandle getTables(String catalog, String schemaPattern, String tablePattern, String tableType) throws MetaDataException {
			return new QueryHandle(rpc().call("GetTables", new GetTablesRequest(session, catalog, schemaPattern, tablePattern, tableType), new GetTablesResponse()).getOperationHandle());
		}

		public QueryHandle getColumns(String catalog, String schemaPattern, String tablePattern, String columnPattern) throws MetaDataException {
			return new QueryHandle(rpc().call("GetColumns", new GetColumnsRequest(session, catalog, schemaPattern, tablePattern, columnPattern), new HGetColumnsResp()).getOperationHandle());
		}

		public QueryHandle getFunctions(String catalog, String schemaPattern, String functionName) throws MetaDataException {
			return new QueryHandle(rpc().call("GetFunctions", new GetFunctionsReq(session, catalog, schemaPattern, functionName == null ? "%" : functionName), new GetFunctionsResp()).getOperationHandle());
		}

		public QueryHandle getPrimaryKeys(String catalog, String schema, String table) throws MetaDataException {
			return new QueryHandle(rpc().call("GetPrimaryKeys", new GetPrimaryKeysReq(session, catalog, schema, table), new GetPrimaryKeysResp()).getOperationHandle());
		}

		public QueryHandle getCrossReference(String catalog, String schema, String table) throws MetaDataException {
			return new QueryHandle(rpc().call("GetCrossReference", new CrossReferenceRequest(session, catalog, schema, table), new CrossReferenceResp()).getOperationHandle());
		}
	}

	// A result column: its name and its SQL type, size, precision and scale from the type entry and qualifiers.
	static Column column(int ordinal, ColumnDesc d) {
		TypeEntry t = d.typeDesc != null && d.typeDesc.types != null && !d.typeDesc.types.isEmpty() ? d.typeDesc.types.get(0) : null;
		TypeId id = t == null ? TypeId.STRING : t.getTypeId();
		int type, size, precision = 0, scale = 0;
		switch (id) {
		case BOOLEAN: type = Types.BOOLEAN; size = 1; break;
		case TINYINT: type = Types.TINYINT; size = 3; break;
		case SMALLINT: type = Types.SMALLINT; size = 5; break;
		case INT: type = Types.INTEGER; size = 10; break;
		case BIGINT: type = Types.BIGINT; size = 19; break;
		case FLOAT: type = Types.REAL; size = 7; break;
		case DOUBLE: type = Types.DOUBLE; size = 15; break;
		case DECIMAL:
			type = Types.DECIMAL;
			precision = qualifier(t, "precision", 38);
			scale = qualifier(t, "scale", 0);
			size = precision;
			break;
		case DATE: type = Types.DATE; size = 10; break;
		case TIMESTAMP: case TIMESTAMPTZ: type = Types.TIMESTAMP; size = 29; break;
		case BINARY: type = Types.VARBINARY; size = Integer.MAX_VALUE; break;
		case NULL: type = Types.NULL; size = 0; break;
		case CHAR: type = Types.CHAR; size = qualifier(t, "characterMaximumLength", 255); break;
		case VARCHAR: type = Types.VARCHAR; size = qualifier(t, "characterMaximumLength", Integer.MAX_VALUE); break;
		default: type = Types.VARCHAR; size = Integer.MAX_VALUE; break;
		}
		return new Column(ordinal, null, null, null, d.columnName, type, size, precision, scale, false, true, false, true,
				false, false, false, d.comment, null, null);
	}

	private static int qualifier(TypeEntry t, String name, int dflt) {
		Object v = t.getQualifier(name);
		return v instanceof Integer ? (Integer) v : dflt;
	}
}
