/*
 * Operators of a ComparisonPredicate, with their SQL. IS NULL and IS NOT NULL take no right side.
 */
package RalbeVio;

public enum CompareOperator {
    EQUAL("="), NOT_EQUAL("<>"), LESS("<"), LESS_EQUAL("<="), GREATER(">"), GREATER_EQUAL(">="),
    LIKE("LIKE"), NOT_LIKE("NOT LIKE"), RLIKE("RLIKE"), NOT_RLIKE("NOT RLIKE"), IN("IN"), NOT_IN("NOT IN"),
    IS_NULL("IS NULL"), IS_NOT_NULL("IS NOT NULL"), DISTINCT_FROM("IS DISTINCT FROM"),
    NOT_DISTINCT_FROM("<=>");

    private final String sql;

    CompareOperator(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
