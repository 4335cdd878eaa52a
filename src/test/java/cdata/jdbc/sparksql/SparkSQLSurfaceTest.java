package cdata.jdbc.sparksql;

import static cdata.jdbc.sparksql.SparkSQLQueryTest.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.BatchUpdateException;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.naming.Reference;
import javax.naming.StringRefAddr;
import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import RalbeVio.Connection2;
import RalbeVio.ConnectionHandle;
import RalbeVio.DriverUtils;
import RalbeVio.RequestRetryHandler;
import RalbeVio.RetryableRequest;
import sparkstub.SparkThriftServer;

/** Metadata, batches, callable statements, pooling and the DataSources against the Spark Thrift Server stand-in. */
class SparkSQLSurfaceTest {
    static SparkThriftServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new SparkThriftServer(SparkThriftServer.localSpark(), null, null).start(0, "NONE");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static String url(String more) {
        return "jdbc:sparksql:Server=127.0.0.1;Port=" + server.getPort() + ";" + more;
    }

    static Connection2 core(Connection c) throws SQLException {
        return ((ConnectionHandle) DriverUtils.unwrapConnection(c)).getCoreConnection();
    }

    static List<String> column(ResultSet rs, String name) throws SQLException {
        List<String> values = new ArrayList<>();
        while (rs.next())
            values.add(rs.getString(name));
        return values;
    }

    @Test
    void metadataListsTheServersTablesColumnsAndFunctions() throws Exception {
        try (Connection c = DriverManager.getConnection(url(""))) {
            c.createStatement().execute("CREATE TABLE meta_fruit (id INT, name STRING) USING parquet");
            c.createStatement().execute("CREATE VIEW meta_view AS SELECT id FROM meta_fruit");
            DatabaseMetaData md = c.getMetaData();
            assertTrue(column(md.getSchemas(), "TABLE_SCHEM").contains("default"));
            assertEquals(List.of("meta_fruit"), column(md.getTables(null, "default", "meta_fruit", null), "TABLE_NAME"));
            assertEquals(List.of("VIEW"), column(md.getTables(null, "default", "meta_%", new String[] { "VIEW" }), "TABLE_TYPE"));
            ResultSet cols = md.getColumns(null, "default", "meta_fruit", null);
            assertTrue(cols.next());
            assertEquals("id", cols.getString("COLUMN_NAME"));
            assertEquals(java.sql.Types.INTEGER, cols.getInt("DATA_TYPE"));
            assertTrue(cols.next());
            assertEquals("name", cols.getString("COLUMN_NAME"));
            assertFalse(cols.next());
            // Spark has no constraints: no keys, but the result sets have their JDBC columns.
            ResultSet pk = md.getPrimaryKeys(null, "default", "meta_fruit");
            assertEquals("KEY_SEQ", pk.getMetaData().getColumnName(5));
            assertFalse(pk.next());
            assertFalse(md.getImportedKeys(null, "default", "meta_fruit").next());
            assertFalse(md.getProcedures(null, null, null).next());
            assertEquals(List.of("upper"), column(md.getFunctions(null, null, "upper"), "FUNCTION_NAME"));
            assertTrue(column(md.getTypeInfo(), "TYPE_NAME").contains("DECIMAL"));
            // Functions are cached (SparkSqlConfig leaves CacheMetadataFunctions on): a second call is served from
            // the connection's cache, so a function made since shows only on a new connection.
            assertEquals(List.of(), column(md.getFunctions(null, "default", "meta_fn"), "FUNCTION_NAME"));
            c.createStatement().execute("CREATE FUNCTION meta_fn AS 'java.lang.String'");
            assertEquals(List.of(), column(md.getFunctions(null, "default", "meta_fn"), "FUNCTION_NAME"));
            try (Connection fresh = DriverManager.getConnection(url(""))) {
                assertEquals(List.of("meta_fn"), column(fresh.getMetaData().getFunctions(null, "default", "meta_fn"), "FUNCTION_NAME"));
            }
        }
        // Without DESC the columns come from GetColumns, with GetPrimaryKeys and GetCrossReference for the keys.
        try (Connection c = DriverManager.getConnection(url("UseDescTableQuery=false"))) {
            DatabaseMetaData md = c.getMetaData();
            assertEquals(List.of("id", "name"), column(md.getColumns(null, "default", "meta_fruit", null), "COLUMN_NAME"));
            assertFalse(md.getPrimaryKeys(null, "default", "meta_fruit").next());
            assertFalse(md.getCrossReference(null, null, null, null, "default", "meta_fruit").next());
        }
    }

    @Test
    void preparedBatchGroupsRowsAndReportsTheFailingOne() throws Exception {
        try (Connection c = DriverManager.getConnection(url("MaxSQLLength=1"))) {
            c.createStatement().execute("CREATE TABLE batch_fruit (id INT, name STRING) USING parquet");
            PreparedStatement ps = c.prepareStatement("INSERT INTO batch_fruit VALUES (?, ?)");
            ps.setInt(1, 1);
            ps.setString(2, "apple");
            ps.addBatch();
            ps.setString(1, "not a number");
            ps.addBatch();
            ps.setInt(1, 3);
            ps.setString(2, "cherry");
            ps.addBatch();
            BatchUpdateException e = assertThrows(BatchUpdateException.class, ps::executeBatch);
            assertArrayEquals(new int[] { 1, Statement.EXECUTE_FAILED, 1 }, e.getUpdateCounts());
            List<String> records = new ArrayList<>();
            ((IDriverSQLException) e.getCause()).visit(new IDriverExceptionVisitor() {
                public void exceptionInfo(String className) {
                }

                public void nextRecordFromTop(String info, int pos, String prefix, String body, Map<String, String> props) {
                    records.add(body);
                }
            });
            assertTrue(records.get(0).contains("id"), records.toString());
            ResultSet rs = c.createStatement().executeQuery("SELECT name FROM batch_fruit ORDER BY id");
            assertEquals(List.of("apple", "cherry"), column(rs, "name"));

            PreparedStatement update = c.prepareStatement("UPDATE batch_fruit SET name = ? WHERE id = 1");
            update.setString(1, "pear");
            update.addBatch();
            SQLException refused = assertThrows(SQLException.class, update::executeBatch);
            assertTrue(refused.getMessage().contains("Only the INSERT and DELETE operation supported."), refused.getMessage());
        }
    }

    @Test
    void poolHandsBackTheSamePhysicalConnectionUntilCleared() throws Exception {
        String pooled = url("UseConnectionPooling=true;PoolMaxSize=1;PoolWaitTime=1");
        Connection c1 = DriverManager.getConnection(pooled);
        Connection2 first = core(c1);
        c1.createStatement().execute("SELECT 1");
        c1.close();
        assertTrue(c1.isClosed());
        assertThrows(SQLException.class, c1::createStatement);

        Connection c2 = DriverManager.getConnection(pooled);
        assertSame(first, core(c2));
        SQLException full = assertThrows(SQLException.class, () -> DriverManager.getConnection(pooled));
        assertTrue(full.getMessage().contains("PoolMaxSize"), full.getMessage());
        c2.close();

        SparkSQLConnection.clearPool(c2);
        assertTrue(first.isClosed());
        try (Connection c3 = DriverManager.getConnection(pooled)) {
            assertNotSame(first, core(c3));
            assertTrue(c3.createStatement().executeQuery("SELECT 1").next());
        }
        SparkSQLConnection.clearAllPools();
    }

    @Test
    void dataSourcesFromAReferenceAndPooledConnectionEvents() throws Exception {
        SparkSQLDataSource ds = new SparkSQLDataSource(url(""));
        Object rebuilt = new SparkSQLDataSourceObjectFactory().getObjectInstance(ds.getReference(), null, null, null);
        assertInstanceOf(SparkSQLDataSource.class, rebuilt);
        try (Connection c = ((SparkSQLDataSource) rebuilt).getConnection("anyone", "")) {
            assertTrue(c.createStatement().executeQuery("SELECT 1").next());
        }
        Reference noUrl = new Reference(SparkSQLDataSource.class.getName());
        noUrl.add(new StringRefAddr(SparkSQLDataSource.REF_NAME_CLASS, SparkSQLDataSource.class.getName()));
        assertThrows(SQLException.class, () -> new SparkSQLDataSourceObjectFactory().getObjectInstance(noUrl, null, null, null));

        SparkSQLConnectionPoolDataSource cpds = (SparkSQLConnectionPoolDataSource) new SparkSQLDataSourceObjectFactory()
                .getObjectInstance(new SparkSQLConnectionPoolDataSource(url("")).getReference(), null, null, null);
        PooledConnection pc = cpds.getPooledConnection();
        List<ConnectionEvent> closed = new ArrayList<>(), errors = new ArrayList<>();
        pc.addConnectionEventListener(new ConnectionEventListener() {
            public void connectionClosed(ConnectionEvent event) {
                closed.add(event);
            }

            public void connectionErrorOccurred(ConnectionEvent event) {
                errors.add(event);
            }
        });
        Connection logical = pc.getConnection();
        logical.close();
        assertEquals(1, closed.size());
        assertTrue(logical.isClosed());
        try (Connection again = pc.getConnection()) {
            assertTrue(again.createStatement().executeQuery("SELECT 1").next());
            // a statement's own error leaves the pooled connection usable, and its connection is the handle
            assertThrows(SQLException.class, () -> again.createStatement().executeQuery("SELECT * FROM no_such_table"));
            assertEquals(0, errors.size());
            Statement st = again.createStatement();
            assertSame(again, st.getConnection());
            st.getConnection().close();
        }
        assertTrue(pc.getConnection().createStatement().executeQuery("SELECT 1").next());
        pc.close();
    }

    @Test
    void callableStatementSchemaDefinitionAndConnectionProperties() throws Exception {
        try (Connection c = DriverManager.getConnection(url(""))) {
            CallableStatement call = c.prepareCall("SELECT ? + 1");
            assertInstanceOf(SparkSQLCallableStatement.class, call);
            call.setInt(1, 41);
            assertInstanceOf(SparkSQLCallableParameterMetaData.class, call.getParameterMetaData());
            assertEquals(1, call.getParameterMetaData().getParameterCount());
            ResultSet rs = call.executeQuery();
            assertTrue(rs.next());
            assertEquals(42, rs.getInt(1));

            SparkSQLConnection sc = c.unwrap(SparkSQLConnection.class);
            sc.testConnection();
            sc.setConnectionProperty("Database", "no_such_db");
            assertEquals("no_such_db", core(c).getProperty("database"));
        }
    }

    @Test
    void retryHandlerRunsALostSessionsRequestAgainOnANewSession() throws Exception {
        try (Connection c = DriverManager.getConnection(url("RetryWaitTime=1"))) {
            Connection2 core = core(c);
            core.execute("SELECT 1", null, 0).close();
            // The server forgets its sessions (as after a restart): the next request gets "Invalid SessionHandle".
            java.lang.reflect.Field sessions = SparkThriftServer.class.getDeclaredField("sessions");
            sessions.setAccessible(true);
            ((Map<?, ?>) sessions.get(server)).clear();
            List<Boolean> runs = new ArrayList<>();
            RequestRetryHandler retry = new RequestRetryHandler(core, new RetryableRequest() {
                public void retryLoop() throws Exception {
                    runs.add(false);
                    core.execute("SELECT 1", null, 0).close();
                    runs.set(runs.size() - 1, true);
                }

                public List<?> retryForList() {
                    return null;
                }
            });
            retry.execute(true);
            assertEquals(List.of(false, true), runs);
            assertTrue(retry.getErrors().isEmpty());
        }
    }

    // The sys_* metadata tables (ConnectionWrapper).
    @Test
    void sysTablesAndColumnsAnswerFromTheConnectionsMetadata() throws Exception {
        try (Connection c = DriverManager.getConnection("jdbc:sparksql:Server=127.0.0.1;Port=" + server.getPort())) {
            Statement s = c.createStatement();
            s.execute("CREATE TABLE sys_fruit (id INT, name STRING) USING parquet");
            s.execute("CREATE TABLE sys_tree (kind STRING) USING parquet");
            ResultSet tables = s.executeQuery("SELECT * FROM sys_tables");
            assertEquals("TableType", tables.getMetaData().getColumnName(4));
            List<String> all = rows(tables);
            assertTrue(all.contains("SparkSQL|default|sys_fruit|TABLE|null"), all.toString());
            assertTrue(all.contains("SparkSQL|default|sys_tree|TABLE|null"), all.toString());

            // The WHERE filters (and the ORDER BY sorts) the rows; ? values are bound first.
            PreparedStatement ps = c.prepareStatement(
                    "SELECT ColumnName, DataTypeName, Ordinal FROM sys_tablecolumns WHERE TableName = ? ORDER BY ColumnName DESC");
            ps.setString(1, "sys_fruit");
            ResultSet cols = ps.executeQuery();
            assertEquals(java.sql.Types.INTEGER, cols.getMetaData().getColumnType(3));
            assertEquals(List.of("name|VARCHAR|2", "id|INTEGER|1"), rows(cols));
            assertEquals(List.of("sys_tree"),
                    rows(s.executeQuery("SELECT TableName FROM sys_tables WHERE TableName LIKE 'sys_t%' AND SchemaName = 'default'")));
            assertTrue(rows(s.executeQuery("SELECT SchemaName FROM sys_schemas")).contains("default"));
            // sys_connection_hierarchy lists the resources the driver ships: none.
            assertFalse(s.executeQuery("SELECT * FROM sys_connection_hierarchy").next());

            SQLException unknown = assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM sys_nothing"));
            assertTrue(unknown.getMessage().contains("The metadata table sys_nothing does not exist."), unknown.getMessage());
            SQLException join = assertThrows(SQLException.class,
                    () -> s.executeQuery("SELECT * FROM sys_tables t JOIN sys_schemas s ON t.SchemaName = s.SchemaName"));
            assertTrue(join.getMessage().contains("Join is not supported on metadata tables."), join.getMessage());
        }
    }
}
