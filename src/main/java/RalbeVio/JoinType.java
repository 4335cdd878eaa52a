/*
 * Kinds of join; COMMA is the implicit join of "FROM a, b".
 */
package RalbeVio;

public enum JoinType {
    COMMA(","), CROSS("CROSS JOIN"), INNER("INNER JOIN"), FULL("FULL OUTER JOIN"), RIGHT("RIGHT OUTER JOIN"),
    LEFT("LEFT OUTER JOIN"), NATURAL("NATURAL JOIN");

    private final String sql;

    JoinType(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
