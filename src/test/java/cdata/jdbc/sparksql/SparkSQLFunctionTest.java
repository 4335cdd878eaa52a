package cdata.jdbc.sparksql;

import static cdata.jdbc.sparksql.SparkSQLQueryTest.rows;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.List;
import java.util.Random;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import RalbeVio.BaseFunction;
import RalbeVio.EvalContext;
import sparkstub.SparkThriftServer;

/** The functions the driver evaluates itself, called in queries through the driver against the Spark stand-in. */
class SparkSQLFunctionTest {
    static SparkThriftServer server;
    static Connection connection;
    static Statement s;

    @BeforeAll
    static void start() throws Exception {
        server = new SparkThriftServer(SparkThriftServer.localSpark(), null, null).start(0, "NONE");
        connection = DriverManager.getConnection("jdbc:sparksql:Server=127.0.0.1;Port=" + server.getPort());
        s = connection.createStatement();
        s.executeUpdate("CREATE TABLE fn (id INT, name STRING, code STRING, x DOUBLE, j STRING, q STRING, b BINARY,"
                + " day DATE, d TIMESTAMP) USING parquet");
        s.executeUpdate("INSERT INTO fn SELECT 1, 'LLOYD', '123456789', 2.5, '{\"a\":[{\"b\":1},{\"b\":2},{\"c\":3}]}',"
                + " 'a\"b', CAST('hé' AS BINARY), DATE '2024-03-17', CAST(current_date() AS TIMESTAMP)");
        s.executeUpdate("INSERT INTO fn SELECT 2, 'ann', NULL, NULL, NULL, NULL, NULL, NULL,"
                + " CAST(date_add(current_date(), 1) AS TIMESTAMP) + INTERVAL 12 HOURS");
    }

    @AfterAll
    static void stop() throws SQLException {
        connection.close();
        server.stop();
    }

    static String value(String expression) throws SQLException {
        List<String> out = rows(s.executeQuery("SELECT " + expression + " FROM fn WHERE id = 1"));
        assertEquals(1, out.size(), expression);
        return out.get(0);
    }

    // Spark runs SOUNDEX and REVERSE (ServerSideFunctions; its SOUNDEX merges the repeated L), the driver MASK; a *
    // keeps the table's columns.
    @Test
    void driverAndSparkFunctionsInOneSelect() throws SQLException {
        assertEquals(List.of("L300|L***D|DYOLL"), rows(s.executeQuery(
                "SELECT SOUNDEX(name), MASK(name,'*',1,1), REVERSE(name) FROM fn WHERE id = 1")));
        assertEquals(List.of("1|LLOYD|L***D|1", "2|ann|a*n|2"), rows(s.executeQuery(
                "SELECT id, name, MASK(name,'*',1,1), id FROM fn ORDER BY id")));
        ResultSet rs = s.executeQuery("SELECT *, MASK(name,'*',1,1) AS m FROM fn WHERE id = 2");
        assertTrue(rs.next());
        assertEquals("ann", rs.getString("name"));
        assertEquals("a*n", rs.getString("m"));
        assertEquals(10, rs.getMetaData().getColumnCount());
    }

    // Each function file, with the values of its comments; a function Spark has (REVERSE, SOUNDEX, TAN, ...) runs in
    // the driver when its argument is a value the driver computes.
    @Test
    void functionsGiveTheValuesOfTheirComments() throws SQLException {
        String[][] cases = {
            {"LEFT('abcdef', 3)", "abc"}, {"LOCATE('c', LEFT('abcabc', 6), 4)", "6"}, {"MASK(code, '*', 2, 3)", "12****789"},
            {"REPLICATE('ab', 3)", "ababab"}, {"REVERSE(LEFT('abc', 3))", "cba"}, {"RTRIM(LEFT('ab  ', 4))", "ab"},
            {"SOUNDEX(LEFT(name, 5))", "L430"}, {"'[' || SPACE(NEGATE(-3)) || ']'", "[   ]"}, {"STR(x, 6, 2)", "2.50"},
            {"STR(2.9)", "2"}, {"STR(-123, 3)", "**"}, {"STR(2.15, 4, 2)", "2.15"}, {"STR(2.46, 3, 2)", "2.5"},
            {"STR(2.96, 3, 2)", "3.0"}, {"STUFF('abcdef', 2, 3, 'XY')", "aXYef"}, {"TOSTRING(12)", "12"},
            {"SQUARE(-2.5)", "6.25"}, {"TAN(NEGATE(0))", "0.0"}, {"NEGATE(5)", "-5"},
            {"RAND(NEGATE(-7))", "" + new Random(7).nextDouble()},
            {"JSON_COUNT(j, '$.a[x]')", "3"}, {"JSON_COUNT(j, '$.a[x].b')", "2"}, {"JSON_ESCAPE(q)", "a\\\"b"},
            {"TEXT_DECODE(b, 'UTF-8')", "hé"}, {"DAYOFWEEK(day)", "1"}, {"MONTHNAME('2024-03-15')", "March"},
            {"SMALLDATETIMEFROMPARTS(2024, 2, 29, 13, 45)", "2024-02-29 13:45:00.0"},
            {"TIMEFROMPARTS(10, 30, 15, 5, 1)", "1970-01-01 10:30:15.5"}};
        for (String[] c : cases)
            assertEquals(c[1], value(c[0]), c[0]);
        assertEquals(List.of("null"), rows(s.executeQuery("SELECT TEXT_DECODE(b, 'UTF-8') FROM fn WHERE id = 2")));
        ResultSet rs = s.executeQuery("SELECT TEXT_ENCODE(name, 'UTF-16LE'), SYSDATETIME() FROM fn WHERE id = 1");
        assertTrue(rs.next());
        assertArrayEquals("LLOYD".getBytes(StandardCharsets.UTF_16LE), rs.getBytes(1));
        assertTrue(Math.abs(rs.getTimestamp(2).getTime() - System.currentTimeMillis()) < 60000);
    }

    @Test
    void errorPathsTheFunctionsCheck() {
        String[][] cases = {
            {"MASK(name, '**', 1, 1)", "single character"}, {"MASK(name, '*', -1, 1)", "start"}, {"MASK(name)", "argument"},
            {"LEFT('ab', -1)", "positive number"}, {"REPLICATE('ab', 3000)", "greater than the max column size"},
            {"SMALLDATETIMEFROMPARTS(2024, 13, 1, 0, 0)", "Month"}, {"STR('x')", "number to convert"},
            {"STR(1, -1)", "positive number for the length"}, {"STUFF('abc', 'x', 1, 'y')", "integer for the start"},
            {"TIMEFROMPARTS(24, 0, 0, 0, 0)", "hour"}, {"TEXT_DECODE(name, 'UTF-8')", "binary array"},
            {"TEXT_ENCODE(id, 'UTF-8')", "requires a String"}, {"JSON_ESCAPE(id)", "not a valid value"},
            {"NEGATE(name)", "Invalid dataTypes"}, {"UPPER(MASK(name, '*', 1, 1))", "runs on the server"}};
        for (String[] c : cases) {
            SQLException e = assertThrows(SQLException.class, () -> value(c[0]), c[0]);
            assertTrue(e.getMessage().contains(c[1]), c[0] + ": " + e.getMessage());
        }
    }

    @Test
    void registeredFunctionAndParametersRunInTheDriver() throws SQLException {
        SparkSQLConnection.registerFunction(new BaseFunction("TWICE", Types.VARCHAR, 1, 1) {
            @Override
            public Object evaluate(EvalContext context, Object[] args) {
                return "" + args[0] + args[0];
            }
        });
        assertEquals(List.of("lloydlloyd|1", "annann|2"), rows(s.executeQuery("SELECT TWICE(LOWER(name)), id FROM fn ORDER BY id")));
        assertEquals(List.of("1"), rows(s.executeQuery("SELECT id FROM fn WHERE TWICE(name) = 'LLOYDLLOYD'")));
        try (PreparedStatement ps = connection.prepareStatement("SELECT MASK(name, ?, 1, 1), ? FROM fn WHERE id = ?")) {
            ps.setString(1, "#");
            ps.setString(2, "x");
            ps.setInt(3, 1);
            assertEquals(List.of("L###D|x"), rows(ps.executeQuery()));
        }
    }

    @Test
    void dateKeywordInWhereBecomesARange() throws SQLException {
        assertEquals(List.of("2"), rows(s.executeQuery("SELECT id FROM fn WHERE d = TOMORROW")));
        assertEquals(List.of(), rows(s.executeQuery("SELECT id FROM fn WHERE d = TOMORROW AND id = 1")));
    }
}
