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
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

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
                     + " (2, 'x', DATE '2001-01-01') AS t(id, name, born) WHERE name = ? AND born = @born AND id > @min")) {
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
            SQLException e = assertThrows(SQLException.class, () -> s.executeQuery("SELECT a FROM WHERE b = 1"));
            assertTrue(e.getMessage().contains("position 15"), e.getMessage());
            assertEquals("42601", assertThrows(SQLException.class, () -> s.executeQuery("selec 1")).getSQLState());
            e = assertThrows(SQLException.class, () -> s.executeQuery("SELECT * FROM no_such_table"));
            assertTrue(e.getMessage().contains("TABLE_OR_VIEW_NOT_FOUND"), e.getMessage());
            assertEquals("42P01", e.getSQLState());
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

        Path log = Files.createTempFile("failover", ".log");
        try (Connection c = DriverManager.getConnection("jdbc:sparksql:Server=127.0.0.1;Port=" + closedPort
                + ";FailoverHosts=127.0.0.1:" + server.getPort() + ";ConnectOnOpen=true;Logfile=" + log + ";Verbosity=1");
             Statement s = c.createStatement()) {
            ResultSet rs = s.executeQuery("select 3");
            assertTrue(rs.next());
            assertEquals(3, rs.getInt(1));
        }
        assertTrue(Files.readString(log).contains("Connection to 127.0.0.1:" + closedPort + " failed"), Files.readString(log));
    }

    static List<String> rows(ResultSet rs) throws SQLException {
        List<String> out = new ArrayList<>();
        while (rs.next()) {
            StringBuilder row = new StringBuilder();
            for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
                row.append(i > 1 ? "|" : "").append(rs.getString(i));
            out.add(row.toString());
        }
        return out;
    }

    // The default path writes parsed statements back as Spark SQL (after the normalization rules: EquiInnerJoin turns the
    // comma join into an inner join); they give the rows the text as written gives.
    @Test
    void parsedStatementsGiveTheRowsOfTheirText() throws Exception {
        Path log = Files.createTempFile("sparksql", ".log");
        try (Connection c = DriverManager.getConnection(url("Logfile=" + log + ";Verbosity=2"));
             Connection raw = DriverManager.getConnection(url("QueryPassthrough=true"));
             Connection stack = DriverManager.getConnection(url("UseInsertSelectSyntax=true"));
             Statement s = c.createStatement(); Statement r = raw.createStatement()) {
            s.executeUpdate("CREATE TABLE emp (id INT, name STRING, dept INT) USING parquet");
            s.executeUpdate("CREATE TABLE dept (id INT, title STRING) USING parquet");
            s.executeUpdate("CREATE DATABASE hr");
            s.executeUpdate("CREATE TABLE hr.dept (id INT, title STRING, head INT) USING parquet");
            assertEquals(3, s.executeUpdate("INSERT INTO emp VALUES (1, 'ann', 10), (2, 'bob', 10), (3, 'cy', 20)"));
            assertEquals(2, s.executeUpdate("INSERT INTO dept (title, id) VALUES ('sales', 10), ('it', 20)"));
            try (PreparedStatement ps = c.prepareStatement("INSERT INTO emp (id, name, dept) VALUES (?, ?, ?)")) {
                ps.setInt(1, 4);
                ps.setString(2, "d'an");
                ps.setInt(3, 20);
                assertEquals(1, ps.executeUpdate());
            }
            try (PreparedStatement ps = stack.prepareStatement("INSERT INTO emp VALUES (?, ?, ?)")) {
                ps.setInt(1, 5);
                ps.setString(2, "eve");
                ps.setNull(3, Types.INTEGER);
                assertEquals(1, ps.executeUpdate());
            }
            stack.createStatement().executeUpdate("INSERT INTO dept (id) VALUES (30)");
            assertEquals(0, s.executeUpdate("INSERT INTO dept SELECT id + 100, title FROM dept WHERE id = 10"));
            String[] queries = {
                "SELECT name, id FROM emp WHERE dept = 10 OR id > 3 ORDER BY id DESC LIMIT 3",
                "SELECT e.name, d.title FROM emp e JOIN dept d ON e.dept = d.id ORDER BY e.id",
                "SELECT e.name FROM emp e, dept d WHERE e.dept = d.id AND d.title = 'it' ORDER BY 1",
                "SELECT dept, COUNT(DISTINCT name) AS n, COUNT(*) FROM emp GROUP BY dept ORDER BY dept",
                "SELECT * FROM dept ORDER BY id", "SELECT * FROM emp JOIN dept ON emp.dept = dept.id ORDER BY emp.id"};
            for (String q : queries)
                assertEquals(rows(r.executeQuery(q)), rows(s.executeQuery(q)), q);
            assertEquals(List.of("eve|5", "d'an|4", "bob|2"), rows(s.executeQuery(queries[0])));
            assertEquals(List.of("10|sales", "20|it", "30|null", "110|sales"), rows(s.executeQuery(queries[4])));
            assertEquals(rows(r.executeQuery(queries[3].replace(", COUNT(*)", ""))),
                    rows(s.executeQuery("SELECT dept, COUNT_DISTINCT(name) AS n FROM emp GROUP BY dept ORDER BY dept")));

            // DELETE and UPDATE: Spark's v1 parquet tables take neither; the statement is sent and Spark's error reaches the caller
            try (PreparedStatement ps = c.prepareStatement("DELETE FROM emp WHERE id = ?")) {
                ps.setInt(1, 3);
                SQLException e = assertThrows(SQLException.class, ps::executeUpdate);
                assertTrue(e.getMessage().contains("DELETE"), e.getMessage());
            }
            assertThrows(SQLException.class, () -> s.executeUpdate("UPDATE emp e SET name = 'x' WHERE e.id = 1"));
            String sent = Files.readString(log);
            for (String sql : new String[] {"INSERT INTO TABLE `emp` VALUES (1, 'ann', 10),(2, 'bob', 10),(3, 'cy', 20)",
                    "INSERT INTO TABLE `dept` VALUES (10, 'sales'), (20, 'it')", "INSERT INTO TABLE `emp` VALUES (4, 'd\\'an', 20)",
                    "SELECT `e`.`name`, `d`.`title` FROM `emp` AS `e` INNER JOIN `dept` AS `d` ON `e`.`dept` = `d`.`id`",
                    "FROM `emp` AS `e` INNER JOIN `dept` AS `d` ON `e`.`dept` = `d`.`id` WHERE `d`.`title` = 'it'",
                    "DELETE FROM `emp` WHERE `id` = 3", "UPDATE `emp` AS `e` SET `name` = 'x' WHERE `id` = 1"})
                assertTrue(sent.contains(sql), sql + " in " + sent);
        }
    }

    // A join whose WHERE uses a function only the driver has (MASK): Spark gets the join, the driver filters its rows.
    @Test
    void clientOnlyPredicateOnAJoinIsAppliedByTheDriver() throws Exception {
        Path log = Files.createTempFile("sparksql", ".log");
        try (Connection c = DriverManager.getConnection(url("Logfile=" + log + ";Verbosity=3"));
             Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE pemp (id INT, name STRING, dept INT) USING parquet");
            s.executeUpdate("CREATE TABLE pdept (id INT, title STRING) USING parquet");
            s.executeUpdate("INSERT INTO pemp VALUES (1, 'ann', 10), (2, 'bob', 10), (3, 'amn', 20)");
            s.executeUpdate("INSERT INTO pdept VALUES (10, 'sales'), (20, 'it')");
            String join = "SELECT e.name, d.title FROM pemp e JOIN pdept d ON e.dept = d.id WHERE ";
            assertEquals(List.of("ann|sales"), rows(s.executeQuery(join + "MASK(e.name, '*', 1, 1) = 'a*n' AND d.id = 10 ORDER BY e.id")));
            assertEquals(List.of("bob|sales"), rows(s.executeQuery(join + "MASK(d.title, '*', 1, 1) = 's***s' ORDER BY e.id LIMIT 1 OFFSET 1")));
            // a sort on a driver-side function: Spark sends the rows, the driver sorts, then limits
            assertEquals(List.of("2|bob", "1|ann"),
                    rows(s.executeQuery("SELECT id, name FROM pemp ORDER BY MASK(name, '*', 1, 1) DESC, 1 LIMIT 2")));
            // by the alias of such an item
            assertEquals(List.of("2|b*b", "1|a*n", "3|a*n"),
                    rows(s.executeQuery("SELECT id, MASK(name, '*', 1, 1) AS m FROM pemp ORDER BY m DESC, id")));
            // ExpandAsteriskColumn: a star goes out as the table's columns
            assertEquals(List.of("10|sales", "20|it"), rows(s.executeQuery("SELECT * FROM pdept ORDER BY id")));
            String sent = Files.readString(log);
            assertTrue(sent.contains("SELECT `pdept`.`id`, `pdept`.`title` FROM `pdept` ORDER BY `id`"), sent);
            assertTrue(sent.contains("Pushdown: Partial"), sent);
            assertTrue(sent.contains("SELECT `e`.`name`, `d`.`title`, `e`.`name` FROM `pemp` AS `e` INNER JOIN `pdept` AS `d` ON `e`.`dept` = `d`.`id` WHERE `d`.`id` = 10 ORDER BY `e`.`id`"), sent);
        }
    }

    // GROUP BY, HAVING, aggregates, DISTINCT or a grouped query's WHERE over MASK, which only the driver has (None): Spark sends the joined
    // rows, the driver filters, groups, aggregates and sorts them.
    @Test
    void groupingOverADriverFunctionRunsInTheDriver() throws Exception {
        Path log = Files.createTempFile("sparksql", ".log");
        try (Connection c = DriverManager.getConnection(url("Logfile=" + log + ";Verbosity=3"));
             Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE gemp (id INT, name STRING, dept INT, pay DOUBLE) USING parquet");
            s.executeUpdate("CREATE TABLE gdept (id INT, title STRING) USING parquet");
            s.executeUpdate("INSERT INTO gemp VALUES (1, 'ann', 10, 1.5), (2, 'amn', 10, 2.5), (3, 'bob', 20, 4), (4, 'abn', 20, NULL)");
            s.executeUpdate("INSERT INTO gdept VALUES (10, 'sales'), (20, 'it')");
            assertEquals(List.of("a*n|3|1|4.0|sales", "b*b|1|3|4.0|it"), rows(s.executeQuery("SELECT MASK(e.name, '*', 1, 1) AS m,"
                    + " COUNT(*), MIN(e.id), SUM(e.pay), MAX(d.title) FROM gemp e JOIN gdept d ON e.dept = d.id"
                    + " GROUP BY MASK(e.name, '*', 1, 1) ORDER BY m")));
            assertEquals(List.of("a*n|2"), rows(s.executeQuery("SELECT MASK(name, '*', 1, 1), COUNT(DISTINCT dept) AS n FROM gemp"
                    + " WHERE id > 1 GROUP BY 1 HAVING n > 1 ORDER BY 2 DESC")));
            assertEquals(List.of("2|4"), rows(s.executeQuery("SELECT COUNT(DISTINCT MASK(name, '*', 1, 1)), COUNT(*) FROM gemp")));
            assertEquals(List.of("b*b", "a*n"), rows(s.executeQuery("SELECT DISTINCT MASK(name, '*', 1, 1) FROM gemp ORDER BY 1 DESC")));
            // a sort the driver does keeps NULLS FIRST/LAST
            assertEquals(List.of("a*n|null", "a*n|2.5", "a*n|1.5", "b*b|4.0"),
                    rows(s.executeQuery("SELECT MASK(name, '*', 1, 1) AS m, pay FROM gemp ORDER BY m, pay DESC NULLS FIRST")));
            // a derived table over MASK runs apart; the driver reads the other table alone, joins and groups the rows
            assertEquals(List.of("it|b*b|2", "sales|null|0"), rows(s.executeQuery("SELECT d.title, MAX(x.m), COUNT(x.m) FROM gdept d"
                    + " LEFT JOIN (SELECT dept, MASK(name, '*', 1, 1) AS m FROM gemp WHERE id > 2) x ON x.dept = d.id GROUP BY d.title ORDER BY 1")));
            assertEquals(List.of("20|null", "10|2.0"), rows(s.executeQuery("SELECT dept, AVG(pay) FROM gemp"
                    + " WHERE MASK(name, '*', 1, 1) = 'a*n' GROUP BY dept ORDER BY dept DESC")));
            String sent = Files.readString(log);
            assertTrue(sent.contains("Pushdown: None"), sent);
            assertTrue(sent.contains("Read for the driver to finish: SELECT * FROM `gdept` AS `d`\n"), sent);
            assertTrue(sent.contains("Read for the driver to finish: SELECT `e`.`id`, `e`.`pay`, `d`.`title`, `e`.`name`"
                    + " FROM `gemp` AS `e` INNER JOIN `gdept` AS `d` ON `e`.`dept` = `d`.`id`\n"), sent);
        }
    }
}
