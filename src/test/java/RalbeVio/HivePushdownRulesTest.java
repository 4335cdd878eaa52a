package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import org.junit.jupiter.api.Test;

/** The QueryEvaluation checker SparkSqlConfig names, on parsed queries. */
class HivePushdownRulesTest {
    private static PushdownResult check(String version, Map<String, String> options, String sql) throws Exception {
        PushdownChecker checker = PushdownChecker.create(HivePushdownRules.class,
            Map.of("_ServerType", "SparkSQL", "_ServerVersion", version), options, name -> name.equalsIgnoreCase("mask"));
        return checker.check(QueryPlan.parse(sql).getStatement());
    }

    @Test
    void serverSideQueryGoesWhole() throws Exception {
        PushdownResult r = check("3.5.1", Map.of(), "SELECT a.id, upper(b.v) FROM t1 a JOIN t2 b ON a.id = b.id"
            + " WHERE a.x <=> 1 ORDER BY a.id LIMIT 5");
        assertEquals(PushdownLevel.Complete, r.getLevel());
        assertEquals(0, r.getUnsupported().size());
    }

    @Test
    void clientFunctionInWhereLeavesThatTermSortAndLimitToTheDriver() throws Exception {
        QueryPlan plan = QueryPlan.parse("SELECT a.id FROM t1 a JOIN t2 b ON a.id = b.id"
            + " WHERE mask(a.name, '*', 1, 1) = 'x' AND a.x = 1 ORDER BY a.id LIMIT 5");
        PushdownChecker checker = PushdownChecker.create(HivePushdownRules.class,
            Map.of("_ServerType", "SparkSQL", "_ServerVersion", "3.5.1"), null, name -> name.equalsIgnoreCase("mask"));
        PushdownResult r = checker.check(plan.getStatement());
        SelectNode select = plan.getSelect();
        AndExpression where = (AndExpression) select.getWhere();
        assertEquals(PushdownLevel.Partial, r.getLevel());
        assertFalse(r.isSupported(where.getLeft()));
        assertTrue(r.isSupported(where.getRight()));
        assertFalse(r.isSupported(select.getOrderBy().get(0)));
        assertFalse(r.isSupported(select.getLimit()));
        // with a client-side filter the server cannot group either
        assertEquals(PushdownLevel.None, check("3.5.1", Map.of(), "SELECT x, count(*) FROM t WHERE mask(n) = 'a' GROUP BY x").getLevel());
        // QueryPassthrough sends everything as written
        assertEquals(PushdownLevel.Complete, check("3.5.1", Map.of("QueryPassthrough", "true"), "SELECT id FROM t WHERE mask(n) = 'a'").getLevel());
    }

    @Test
    void nullSafeEqualityNeedsSpark23AndDerivedTablesStayClientSide() throws Exception {
        PushdownResult r = check("2.2.0", Map.of(), "SELECT id FROM t WHERE a <=> b");
        assertEquals(PushdownLevel.Partial, r.getLevel());
        assertEquals(1, r.getUnsupported().size());
        assertEquals(PushdownLevel.None, check("3.5.1", Map.of(), "SELECT id FROM (SELECT id FROM t) s").getLevel());
    }

    @Test
    void driverFunctionInALaterCaseBranchStaysInTheDriver() throws Exception {
        PushdownResult r = check("3.5.1", Map.of(), "SELECT CASE WHEN a = 1 THEN mask(n) ELSE 'x' END FROM t");
        assertEquals(PushdownLevel.Partial, r.getLevel());
        assertEquals(1, r.getUnsupported().size());
    }
}
