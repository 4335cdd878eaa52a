package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import sparkstub.SparkThriftServer;

/** The project's TCLIService structs and call framing against the Spark Thrift Server stand-in. */
class ThriftClientTest {
  static SparkThriftServer plain;
  static SparkThriftServer noSasl;

  @BeforeAll
  static void start() throws Exception {
    org.apache.spark.sql.SparkSession spark = SparkThriftServer.localSpark();
    plain = new SparkThriftServer(spark, "alice", "secret").start(0, "PLAIN");
    noSasl = new SparkThriftServer(spark, null, null).start(0, "NOSASL");
  }

  @AfterAll
  static void stop() {
    plain.stop();
    noSasl.stop();
  }

  static Rpc connect(boolean sasl, String password) throws TException {
    ThriftTransport t = ThriftTransport.socket("127.0.0.1", (sasl ? plain : noSasl).getPort(), 30000, null);
    if (sasl) {
      t = ThriftTransport.sasl(t, "PLAIN", "hive", "127.0.0.1", Map.of(), "alice", password);
    }
    t.open();
    return new Rpc(new BinaryProtocol(t));
  }

  static SessionHandle open(Rpc rpc, ProtocolVersion version) throws Exception {
    OpenSessionResp resp = rpc.call("OpenSession", new OpenSessionRequest(version, new HashMap<>()), new OpenSessionResp());
    assertEquals(version.getValue(), resp.serverProtocolVersion);
    return resp.sessionHandle;
  }

  static ResultRows fetch(Rpc rpc, OperationHandle op) throws Exception {
    return rpc.call("FetchResults", new FetchResultsReq(op, FetchOrientation.FETCH_NEXT, 100), new FetchResultsResp()).results;
  }

  @Test
  void columnarSessionOverSaslPlain() throws Exception {
    Rpc rpc = connect(true, "secret");
    SessionHandle session = open(rpc, ProtocolVersion.V8);
    GetInfoResp info = rpc.call("GetInfo", new GetInfoReq(session, InfoType.DBMS_NAME), new GetInfoResp());
    assertEquals("Spark SQL", info.infoValue.getStringValue());

    rpc.call("ExecuteStatement", new ExecuteStatementReq(session, "CREATE TABLE t1 (a INT, s STRING, d DECIMAL(5,2)) USING parquet", false),
        new ExecuteStatementResponse());
    rpc.call("ExecuteStatement", new ExecuteStatementReq(session, "INSERT INTO t1 VALUES (1, 'x', 1.50), (NULL, NULL, NULL)", false),
        new ExecuteStatementResponse());
    OperationHandle op = rpc.call("ExecuteStatement", new ExecuteStatementReq(session, "SELECT a, s, d FROM t1 ORDER BY a NULLS LAST", true),
        new ExecuteStatementResponse()).operationHandle;
    OperationState state;
    do {
      state = rpc.call("GetOperationStatus", new GetOperationStatusReq(op), new GetOperationStatusResp()).operationState;
    } while (state == OperationState.RUNNING || state == OperationState.PENDING);
    assertEquals(OperationState.FINISHED, state);

    List<ColumnDesc> columns = rpc.call("GetResultSetMetadata", new GetResultSetMetadataReq(op), new GetResultSetMetadataResp()).schema.columns;
    assertEquals("s", columns.get(1).columnName);
    TypeEntry decimal = columns.get(2).typeDesc.types.get(0);
    assertEquals(TypeId.DECIMAL, decimal.getTypeId());
    assertEquals(2, decimal.getQualifier("scale"));

    ResultRows rows = fetch(rpc, op);
    assertEquals(Arrays.asList(1, null), Arrays.asList(rows.columns.get(0).get(0), rows.columns.get(0).get(1)));
    assertEquals("x", rows.columns.get(1).get(0));
    assertTrue(rows.columns.get(1).isNull(1));
    assertEquals("1.50", rows.columns.get(2).get(0));
    assertEquals(0, fetch(rpc, op).columns.get(0).size());
    rpc.call("CloseOperation", new CloseOperationReq(op), new CloseOperationResp());

    ClientException bad = assertThrows(ClientException.class, () -> rpc.call("ExecuteStatement",
        new ExecuteStatementReq(session, "SELECT * FROM no_such_table", false), new ExecuteStatementResponse()));
    assertTrue(bad.getMessage().contains("no_such_table"), bad.getMessage());
    assertNotNull(bad.getSQLState());

    rpc.call("CloseSession", new CloseSessionReq(session), new CloseSessionResp());
    ServerException gone = assertThrows(ServerException.class,
        () -> rpc.call("ExecuteStatement", new ExecuteStatementReq(session, "SELECT 1", false), new ExecuteStatementResponse()));
    assertTrue(gone.getMessage().contains("Invalid SessionHandle"));
  }

  @Test
  void rowBasedSessionWithoutSasl() throws Exception {
    Rpc rpc = connect(false, null);
    SessionHandle session = open(rpc, ProtocolVersion.V5);
    OperationHandle op = rpc.call("ExecuteStatement", new ExecuteStatementReq(session,
        "SELECT * FROM VALUES (CAST(7 AS BIGINT), DATE '2024-02-29'), (NULL, NULL) AS v(n, day)", false),
        new ExecuteStatementResponse()).operationHandle;
    ResultRows rows = fetch(rpc, op);
    assertNull(rows.columns);
    assertEquals(7L, rows.rows.get(0).colVals.get(0).value);
    assertEquals("2024-02-29", rows.rows.get(0).colVals.get(1).value);
    assertNull(rows.rows.get(1).colVals.get(0).value);
    rpc.call("CloseSession", new CloseSessionReq(session), new CloseSessionResp());
  }

  @Test
  void metadataCallsAnswerFromSparksCatalog() throws Exception {
    Rpc rpc = connect(false, null);
    SessionHandle session = open(rpc, ProtocolVersion.V8);
    rpc.call("ExecuteStatement", new ExecuteStatementReq(session, "CREATE TABLE meta_t (id BIGINT, name STRING) USING parquet", false),
        new ExecuteStatementResponse());
    ResultRows columns = fetch(rpc, rpc.call("GetColumns", new GetColumnsRequest(session, null, "default", "meta%", "na%"),
        new HGetColumnsResp()).operationHandle);
    assertEquals(Arrays.asList("meta_t", "name", java.sql.Types.VARCHAR, 2), Arrays.asList(columns.columns.get(2).get(0),
        columns.columns.get(3).get(0), columns.columns.get(4).get(0), columns.columns.get(16).get(0)));
    ResultRows functions = fetch(rpc, rpc.call("GetFunctions", new GetFunctionsReq(session, null, null, "upper"),
        new GetFunctionsResp()).getOperationHandle());
    assertEquals(Arrays.asList("upper"), functions.columns.get(2).values);
    assertEquals(0, fetch(rpc, rpc.call("GetPrimaryKeys", new GetPrimaryKeysReq(session, null, "default", "meta_t"),
        new GetPrimaryKeysResp()).operationHandle).columns.get(0).size());
    assertEquals(0, fetch(rpc, rpc.call("GetCrossReference", new CrossReferenceRequest(session, null, "default", "meta_t"),
        new CrossReferenceResp()).operationHandle).columns.get(0).size());
    rpc.call("CloseSession", new CloseSessionReq(session), new CloseSessionResp());
  }

  @Test
  void publicOptionalsOfARequestAreWrittenOnceSet() throws Exception {
    ExecuteStatementReq req = new ExecuteStatementReq(open(connect(false, null), ProtocolVersion.V8), "SELECT 1", false);
    TMemoryBuffer plain = new TMemoryBuffer(256);
    req.write(new BinaryProtocol(new ThriftTransport(plain)));
    req.canDownloadResult = true;
    req.maxBytesPerFile = 1024;
    TMemoryBuffer set = new TMemoryBuffer(256);
    req.write(new BinaryProtocol(new ThriftTransport(set)));
    assertEquals(plain.length() + 4 + 11, set.length()); // a bool field and an i64 field with their headers
  }

  @Test
  void wrongPasswordIsRefused() {
    assertThrows(TException.class, () -> connect(true, "wrong"));
  }

  @Test
  void missingRequiredFieldIsRefusedOnWriteAndRead() throws Exception {
    BinaryProtocol p = new BinaryProtocol(new ThriftTransport(new TMemoryBuffer(256)));
    TException onWrite = assertThrows(TException.class, () -> new CloseOperationReq(null).write(p));
    assertTrue(onWrite.getMessage().contains("'operationHandle' was not present"));

    new TStatus().writeFields(p); // no statusCode
    p.writeFieldStop();
    TException onRead = assertThrows(TException.class, () -> new TStatus().read(p));
    assertTrue(onRead.getMessage().contains("'statusCode' was not present"));
  }
}
