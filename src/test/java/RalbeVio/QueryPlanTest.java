package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import org.junit.jupiter.api.Test;

class QueryPlanTest {
    private static final ConnectionInfo SPARK_35 = new ConnectionInfo() {
        public String getProductName() { return "SparkSQL"; }
        public String getVersion() { return "3.5.1"; }
    };

    private static String roundTrip(String sql) throws Exception {
        SqlBuilder builder = new SqlBuilder(SPARK_35);
        builder.setStatement(QueryPlan.parse(sql).getStatement());
        return builder.toSql();
    }

    @Test
    void selectWithFilterOrderAndLimit() throws Exception {
        assertEquals("SELECT `a`, `t`.`b` AS `x` FROM `db`.`tbl` AS `t` WHERE `a` > 10 AND (`b` = 'it\\'s' OR `c` IS NULL)"
                + " ORDER BY `a` DESC NULLS LAST, `t`.`b` LIMIT 5",
            roundTrip("select a, t.b as x from db.tbl t where a > 10 and (b = 'it''s' or c is null)"
                + " order by a desc nulls last, t.b limit 5"));
        assertEquals("SELECT ((`s`.`a`.`b`).`c`) FROM `t` AS `s`", roundTrip("SELECT s.a.b.c FROM t s"));
    }

    @Test
    void joinsGroupingAndAggregates() throws Exception {
        assertEquals("SELECT `t`.`k`, COUNT(DISTINCT `u`.`v`) AS `n` FROM `t` INNER JOIN `u` ON `t`.`id` = `u`.`id`"
                + " LEFT OUTER JOIN `w` AS `x` USING (`id`), `z` GROUP BY `t`.`k` HAVING COUNT(*) > 1",
            roundTrip("SELECT t.k, COUNT(DISTINCT u.v) n FROM t JOIN u ON t.id = u.id LEFT JOIN w x USING (id), z"
                + " GROUP BY t.k HAVING COUNT(*) > 1"));
    }

    @Test
    void expressionsSubqueriesAndUnion() throws Exception {
        QueryPlan plan = QueryPlan.parse("SELECT CASE WHEN a IN (1, 2) THEN CAST(b AS DECIMAL(10,2)) ELSE -1 END,"
            + " (a + b) * 2, a - (b - c), NOT a = 1 FROM t"
            + " WHERE c IN (SELECT c FROM u) AND d BETWEEN ? AND @p OR EXISTS (SELECT 1 FROM v WHERE v.c = t.c)"
            + " UNION ALL SELECT {fn UCASE('x')}, DATE '2024-01-02', trim(LEADING 'x' FROM y), current_date");
        assertEquals(OperationType.SELECT, plan.getOperation());
        assertNull(plan.getSelect());
        assertEquals(2, plan.getParameters().size());
        SqlBuilder builder = new SqlBuilder(SPARK_35);
        builder.setStatement(plan.getStatement());
        assertEquals("SELECT CASE WHEN `a` IN (1, 2) THEN CAST(`b` AS DECIMAL(10,2)) ELSE -1 END,"
            + " (`a` + `b`) * 2, `a` - (`b` - `c`), NOT `a` = 1 FROM `t`"
            + " WHERE `c` IN (SELECT `c` FROM `u`) AND `d` >= ? AND `d` <= @p OR EXISTS (SELECT 1 FROM `v` WHERE `v`.`c` = `t`.`c`)"
            + " UNION ALL SELECT UCASE('x'), DATE '2024-01-02', trim(LEADING 'x' FROM `y`), current_date()", builder.toSql());
    }

    @Test
    void insertUpdateDeleteAndOtherStatements() throws Exception {
        QueryPlan insert = QueryPlan.parse("INSERT INTO db.t (a, b) VALUES (1, 'x'), (2, NULL)");
        assertEquals(OperationType.INSERT, insert.getOperation());
        assertEquals(2, insert.getInsert().getRows().size());
        assertEquals("INSERT INTO TABLE `db`.`t` (`a`, `b`) VALUES (1, 'x'), (2, NULL)", roundTrip(insert.getSql()));
        assertEquals("INSERT INTO TABLE `t` SELECT * FROM `u`", roundTrip("insert into table t select * from u"));
        assertEquals("UPDATE `t` SET `a` = `a` + 1, `b` = 'y' WHERE `c` <=> NULL",
            roundTrip("UPDATE t SET a = a + 1, b = 'y' WHERE c <=> NULL"));
        QueryPlan delete = QueryPlan.parse("DELETE FROM t WHERE a = ?;");
        assertEquals(OperationType.DELETE, delete.getOperation());
        assertEquals("DELETE FROM `t` WHERE `a` = ?", roundTrip(delete.getSql()));
        for (String other : new String[] {"SHOW TABLES IN `db`", "set x=1", "WITH c AS (SELECT 1) SELECT * FROM c",
                "INSERT OVERWRITE TABLE t SELECT 1", "CREATE TABLE t (a INT) USING parquet"}) {
            QueryPlan plan = QueryPlan.parse(other);
            assertNull(plan.getStatement(), other);
            assertEquals(other, plan.getSql());
        }
        assertEquals(QueryPlan.parse("DELETE FROM t WHERE a = ?"), QueryPlan.parse("DELETE FROM t WHERE a = ?"));
    }

    @Test
    void boundParametersAreWrittenAsLiteralsOfTheirType() throws Exception {
        QueryPlan plan = QueryPlan.parse("INSERT INTO t VALUES (?, ?, ?, ?)");
        plan.getParameters().get(0).bind(new ValueAccessor(Types.VARCHAR, "a'b\\c", null));
        plan.getParameters().get(1).bind(new ValueAccessor(Types.TIMESTAMP, Timestamp.valueOf("2024-01-02 03:04:05"), null));
        plan.getParameters().get(2).bind(new ValueAccessor(Types.INTEGER, null, null));
        plan.getParameters().get(3).bind(new ValueAccessor(Types.DOUBLE, 2.5, null));
        SqlBuilder builder = new SqlBuilder(SPARK_35);
        builder.setStatement(plan.getStatement());
        assertEquals("INSERT INTO TABLE `t` VALUES ('a\\'b\\\\c', TIMESTAMP '2024-01-02 03:04:05.0', NULL, 2.5)", builder.toSql());
    }

    @Test
    void offsetNeedsAServerThatTakesIt() throws Exception {
        assertEquals("SELECT * FROM `t` LIMIT 10 OFFSET 20", roundTrip("SELECT * FROM t LIMIT 10 OFFSET 20"));
        SqlBuilder old = new SqlBuilder(new ConnectionInfo() {
            public String getProductName() { return "SparkSQL"; }
            public String getVersion() { return "3.3.2"; }
        });
        old.setStatement(QueryPlan.parse("SELECT * FROM t LIMIT 10 OFFSET 20").getStatement());
        assertThrows(SQLException.class, old::toSql);
    }

    @Test
    void syntaxErrorsNameThePosition() {
        SQLException e = assertThrows(SQLException.class, () -> QueryPlan.parse("SELECT a FROM WHERE b = 1"));
        assertTrue(e.getMessage().contains("position 15"), e.getMessage());
        e = assertThrows(SQLException.class, () -> QueryPlan.parse("SELECT a FROM t WHERE b = 'x"));
        assertTrue(e.getMessage().contains("position 27"), e.getMessage());
        e = assertThrows(SQLException.class, () -> QueryPlan.parse("SELECT a FROM t t2 x"));
        assertTrue(e.getMessage().contains("position 20"), e.getMessage());
        assertThrows(SQLException.class, () -> QueryPlan.parse("INSERT INTO t (a, b) VALUES (1)"));
    }

    @Test
    void adminStatementsParseWithTheTokenParser() throws Exception {
        Parser p = new Parser("CREATE DATABASE IF EXISTS d version = 2, Owner = 'x y'");
        p.expect("CREATE");
        CreateStatement db = new CreateStatement(p);
        assertEquals(AccessScope.DATABASE, db.getKind());
        assertTrue(db.isIfExists());
        assertEquals("[VERSION, Owner]", db.getOptionNames().toString());
        assertEquals("x y", db.findOption("owner").value);
        p = new Parser("CREATE USER 'bob'@'%' IDENTIFIED BY 'pw'");
        p.expect("CREATE");
        assertEquals("pw", new CreateStatement(p).findOption("password").value);
        p = new Parser("CREATE TABLE x");
        p.expect("CREATE");
        Parser bad = p;
        assertTrue(assertThrows(SQLException.class, () -> new CreateStatement(bad)).getMessage().contains("position 8"));

        p = new Parser("GRANT SELECT, INSERT ON db.t TO alice, 'bob' WITH level high");
        p.expect("GRANT");
        ToClause grant = new ToClause(p);
        assertEquals("[SELECT, INSERT]", grant.usingColumns.toString());
        assertEquals("t", grant.joinTarget.getName());
        assertEquals("[alice, bob]", grant.columnAliases.toString());
    }
}
