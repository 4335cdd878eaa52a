package RalbeVio;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** What a metadata table query leaves to the engine. */
class ClauseAnalyzerTest {
    @Test
    void equalityAndInFiltersStayWithTheProviderTheRestIsReported() throws Exception {
        ClauseAnalyzer plain = new ClauseAnalyzer(QueryPlan.parse("SELECT a FROM sys_tables WHERE a = 'x' AND b IN (?) AND c LIKE 'y%'"));
        assertEquals(PushdownLevel.Partial, plain.getStatus());
        assertTrue(plain.getClauses().isEmpty());

        ClauseAnalyzer sorted = new ClauseAnalyzer(QueryPlan.parse("SELECT a FROM sys_tables WHERE a > 'x' ORDER BY a LIMIT 3"));
        assertEquals(PushdownLevel.None, sorted.getStatus());
        assertEquals(3, sorted.getClauses().size());
        assertTrue(sorted.getClauses().containsKey(ClauseType.Where));
        assertEquals(1, sorted.getClauses().get(ClauseType.OrderBy).size());
        assertEquals(1, sorted.getClauses().get(ClauseType.Limit).size());
    }
}
