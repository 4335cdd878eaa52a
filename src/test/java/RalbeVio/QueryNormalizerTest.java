package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import org.junit.jupiter.api.Test;

/** Each normalization rule SparkSqlConfig lists, seen in the SQL written after it ran. */
class QueryNormalizerTest {
    private static final ConnectionInfo SPARK_35 = new ConnectionInfo() {
        public String getProductName() { return "SparkSQL"; }
        public String getVersion() { return "3.5.1"; }
    };

    private static String normalize(String options, String sql) throws Exception {
        QueryPlan plan = QueryPlan.parse(sql);
        List<Exception> errors = QueryNormalizer.normalize(plan, options, new QueryContext(null, "db"));
        assertEquals(List.of(), errors);
        SqlBuilder builder = new SqlBuilder(SPARK_35);
        builder.setStatement(plan.getStatement());
        return builder.toSql();
    }

    @Test
    void equiInnerJoinMovesColumnEqualitiesIntoTheJoin() throws Exception {
        assertEquals("SELECT `a`.`v` FROM `t1` AS `a` INNER JOIN `t2` AS `b` ON `a`.`id` = `b`.`id` WHERE `a`.`x` = 1",
            normalize("EquiInnerJoin", "SELECT a.v FROM t1 a, t2 b WHERE a.id = b.id AND a.x = 1"));
        assertEquals("SELECT * FROM `db`.`t1` INNER JOIN `t2` ON `t1`.`id` = `t2`.`id`",
            normalize("EquiInnerJoin", "SELECT * FROM db.t1, t2 WHERE t1.id = t2.id"));
        // a left join is not reordered
        assertEquals("SELECT `a`.`v` FROM `t1` AS `a` LEFT OUTER JOIN `t2` AS `b` ON `a`.`k` = `b`.`k` WHERE `a`.`id` = `b`.`id`",
            normalize("EquiInnerJoin", "SELECT a.v FROM t1 a LEFT JOIN t2 b ON a.k = b.k WHERE a.id = b.id"));
    }

    @Test
    void criteriaInJoinMovesFiltersOutOfInnerJoins() throws Exception {
        assertEquals("SELECT `a`.`v` FROM `t1` AS `a` INNER JOIN `t2` AS `b` ON `a`.`id` = `b`.`id` WHERE `b`.`y` > 2 AND `a`.`x` = 1",
            normalize("CriteriaInJoin", "SELECT a.v FROM t1 a JOIN t2 b ON a.id = b.id AND a.x = 1 WHERE b.y > 2"));
        // a left join keeps its condition: moving it would drop the unmatched rows
        assertEquals("SELECT `a`.`v` FROM `t1` AS `a` LEFT OUTER JOIN `t2` AS `b` ON `a`.`id` = `b`.`id` AND `b`.`x` = 1",
            normalize("CriteriaInJoin", "SELECT a.v FROM t1 a LEFT JOIN t2 b ON a.id = b.id AND b.x = 1"));
    }

    @Test
    void minimizeCriteriaDropsAnInOverTheSameTable() throws Exception {
        assertEquals("SELECT `id` FROM `t` WHERE `v` > 1",
            normalize("MinimizeCriteria", "SELECT id FROM t WHERE id IN (SELECT id FROM t) AND v > 1"));
        assertEquals("SELECT `id` FROM `t` WHERE `id` IN (SELECT `id` FROM `u`)",
            normalize("MinimizeCriteria", "SELECT id FROM t WHERE id IN (SELECT id FROM u)"));
    }

    @Test
    void nestedQueriesInFromGetANameAndNullIfBecomesCase() throws Exception {
        assertEquals("SELECT `a`.`id` FROM `t1` AS `a`, (SELECT `id` FROM `t2`) AS `nested_query_1`",
            normalize("AppendNestedQueryTableName", "SELECT a.id FROM t1 a, (SELECT id FROM t2)"));
        assertEquals("SELECT CASE WHEN `a` = `b` THEN NULL ELSE `a` END AS `n` FROM `t`",
            normalize("Distinct, FunctionSubstitute", "SELECT NULLIF(a, b) n FROM t"));
        // the rewritten tree keeps the statement's placeholders, so they are bound after it
        QueryPlan plan = QueryPlan.parse("SELECT NULLIF(a, ?) FROM t");
        QueryNormalizer.normalize(plan, new String[] {"FunctionSubstitute"}, new QueryContext(null, null));
        plan.getParameters().get(0).bind(new ValueAccessor(ValueType.NUMBER, 5));
        SqlBuilder builder = new SqlBuilder(SPARK_35);
        builder.setStatement(plan.getStatement());
        assertEquals("SELECT CASE WHEN `a` = 5 THEN NULL ELSE `a` END FROM `t`", builder.toSql());
    }

    @Test
    void rulesListedOnlyByChoice() throws Exception {
        assertEquals("SELECT `a`.`v`, `b`.`w` FROM `t2` AS `b` LEFT OUTER JOIN `t1` AS `a` ON `a`.`id` = `b`.`id`",
            normalize("RightJoin", "SELECT a.v, b.w FROM t1 a RIGHT JOIN t2 b ON a.id = b.id"));
        assertEquals("SELECT `a` + 1 AS `x`, (`a` + 1) * 2 AS `y`, `t`.`x` FROM `t`",
            normalize("ReplaceAliasInProjection", "SELECT a + 1 AS x, x * 2 AS y, t.x FROM t"));
        QueryPlan plan = QueryPlan.parse("SELECT id FROM t WHERE v > ALL (SELECT v, w FROM u)");
        List<Exception> errors = QueryNormalizer.normalize(plan, "ComparisonQuantifier", new QueryContext(null, null));
        assertEquals(1, errors.size());
        assertEquals("SELECT `a` + `b` AS `s` FROM `t` WHERE `a` + `b` > 3",
            normalize("FormulaAlias", "SELECT a + b AS s FROM t WHERE s > 3"));
        assertEquals("SELECT `id` FROM `t` WHERE `v` > 1 AND `id` IN (SELECT `id` FROM `u`)",
            normalize("CriteriaWithSubQuery", "SELECT id FROM t WHERE id IN (SELECT id FROM u) AND v > 1"));
        assertEquals("SELECT `id` FROM `t` LIMIT 5",
            normalize("OffsetNormalizer", "SELECT id FROM t LIMIT 5 OFFSET 0"));
        assertEquals("SELECT `id` FROM `t` WHERE `id` = 2",
            normalize("MinimizeIsnullKeyColumn", "SELECT id FROM t WHERE id IS NOT NULL AND id = 2"));
        assertEquals("SELECT `q`.`a` FROM (SELECT `a` FROM `t`) AS `q` WHERE `q`.`a` > 1",
            normalize("ProjectionPushdown", "SELECT q.a FROM (SELECT a, b, c FROM t) q WHERE q.a > 1"));
    }
}
