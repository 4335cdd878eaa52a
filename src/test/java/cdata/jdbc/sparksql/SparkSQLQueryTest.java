package cdata.jdbc.sparksql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sparkstub.SparkThriftServer;

/** The driver through DriverManager against the Spark Thrift Server stand-in. */
class SparkSQLQueryTest {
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

    static final String ROWS = "SELECT * FROM VALUES (1, 'ann', 1.5D, CAST(10.25 AS DECIMAL(10,2)), DATE '2000-01-02',"
            + " TIMESTAMP '2024-05-06 07:08:09'), (2, NULL, NULL, NULL, NULL, NULL) AS t(id, name, score, amount, born, seen)"
            + " ORDER BY id";

    static void assertRows(ResultSet rs) throws SQLException {
        assertEquals(Types.INTEGER, rs.getMetaData().getColumnType(1));
        assertEquals(Types.DECIMAL, rs.getMetaData().getColumnType(4));
        assertEquals(2, rs.getMetaData().getScale(4));
        assertEquals("name", rs.getMetaData().getColumnName(2));
        assertTrue(rs.next());
        assertEquals(1, rs.getInt("id"));
        assertEquals("ann", rs.getString(2));
        assertEquals(1.5, rs.getDouble(3));
        assertEquals(new BigDecimal("10.25"), rs.getBigDecimal(4));
        assertEquals(Date.valueOf("2000-01-02"), rs.getDate(5));
        assertEquals(Timestamp.valueOf("2024-05-06 07:08:09"), rs.getTimestamp(6));
        assertTrue(rs.next());
        assertEquals(2, rs.getObject(1));
        assertNull(rs.getString(2));
        assertEquals(0.0, rs.getDouble(3));
        assertTrue(rs.wasNull());
        assertNull(rs.getTimestamp(6));
        assertFalse(rs.next());
    }

    @Test
    void queriesReturnRowsOfEachType() throws SQLException {
        try (Connection c = DriverManager.getConnection(url(""), "", "");
             Statement s = c.createStatement()) {
            ResultSet rs = s.executeQuery("select 1, 'a'");
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
            assertEquals("a", rs.getString(2));
            assertFalse(rs.next());
            assertRows(s.executeQuery(ROWS));

            assertEquals(0, s.executeUpdate("CREATE TABLE fruit (id INT, name STRING) USING parquet"));
            assertFalse(s.execute("INSERT INTO fruit VALUES (1, 'apple'), (2, 'pear')"));
            s.execute("CREATE DATABASE shop");
            c.setSchema("shop");
            s.execute("CREATE TABLE fruit (id INT, name STRING) USING parquet");
            assertEquals("shop", c.getSchema());
            rs = s.executeQuery("SELECT name FROM default.fruit WHERE id > 1");
            assertTrue(rs.next());
            assertEquals("pear", rs.getString("NAME"));
            assertFalse(rs.next());
            assertFalse(s.executeQuery("SELECT name FROM fruit").next());
        }
    }

    @Test
    void rowBasedResultsBelowProtocolV6() throws SQLException {
        try (Connection c = DriverManager.getConnection(url("ProtocolVersion=5;PageSize=1"));
             Statement s = c.createStatement()) {
            assertRows(s.executeQuery(ROWS));
        }
    }

    @Test
    void preparedStatementValuesBecomeLiterals() throws SQLException {
        try (Connection c = DriverManager.getConnection(url(""));
             PreparedStatement ps = c.prepareStatement("SELECT id FROM VALUES (1, 'o\\'hara', DATE '2000-01-02'),"
                     + " (2, 'x', DATE '2001-01-01') AS t(id, name, born) WHERE name = ? AND born = ? AND id > ?")) {
            ps.setString(1, "o'hara");
            ps.setDate(2, Date.valueOf("2000-01-02"));
            ps.setInt(3, 0);
            ResultSet rs = ps.executeQuery();
            assertTrue(rs.next());
            assertEquals(1, rs.getInt(1));
            assertFalse(rs.next());
            assertThrows(SQLException.class, () -> ps.setInt(4, 1));
        }
    }

    @Test
    void sparkErrorsReachTheCaller() throws SQLException {
        try (Connection c = DriverManager.getConnection(url(""));
             Statement s = c.createStatement()) {
            SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM no_such_table"));
            assertTrue(e.getMessage().contains("TABLE_OR_VIEW_NOT_FOUND"), e.getMessage());
            assertTrue(((IDriverSQLException) e).formatErrorRecords().contains("TABLE_OR_VIEW_NOT_FOUND"));
            ResultSet rs = s.executeQuery("select 2");
            assertTrue(rs.next());
            assertEquals(2, rs.getInt(1));
        }
    }

    @Test
    void connectionFailuresAreSQLExceptions() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        SQLException e = assertThrows(SQLException.class, () -> DriverManager.getConnection(
                "jdbc:sparksql:Server=127.0.0.1;Port=" + closedPort + ";ConnectOnOpen=true"));
        assertTrue(e.getMessage().contains("127.0.0.1:" + closedPort), e.getMessage());

        e = assertThrows(SQLException.class, () -> DriverManager.getConnection(url("AuthScheme=Plain;ConnectOnOpen=true")));
        assertTrue(e.getMessage().contains("User cannot be empty"), e.getMessage());

        try (Connection c = DriverManager.getConnection("jdbc:sparksql:Server=127.0.0.1;Port=" + closedPort
                + ";FailoverHosts=127.0.0.1:" + server.getPort() + ";ConnectOnOpen=true");
             Statement s = c.createStatement()) {
            ResultSet rs = s.executeQuery("select 3");
            assertTrue(rs.next());
            assertEquals(3, rs.getInt(1));
        }
    }
}
