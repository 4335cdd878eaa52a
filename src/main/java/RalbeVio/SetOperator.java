/*
 * The operator joining the two sides of a UnionNode.
 */
package RalbeVio;

public enum SetOperator {
    UNION("UNION"), UNION_ALL("UNION ALL"), INTERSECT("INTERSECT"), EXCEPT("EXCEPT");

    private final String sql;

    SetOperator(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
