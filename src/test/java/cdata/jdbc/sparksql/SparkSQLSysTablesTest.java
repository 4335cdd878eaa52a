package cdata.jdbc.sparksql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import sparkstub.SparkThriftServer;

/** The sys_* metadata tables (ConnectionWrapper) queried through the driver against the Spark stand-in. */
class SparkSQLSysTablesTest {
    static SparkThriftServer server;

    @BeforeAll
    static void start() throws Exception {
        server = new SparkThriftServer(SparkThriftServer.localSpark(), null, null).start(0, "NONE");
    }

    @AfterAll
    static void stop() {
        server.stop();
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
