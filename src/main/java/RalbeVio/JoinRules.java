/*
 * Joins whose condition the criteria rewrites leave alone.
 */
package RalbeVio;

public final class JoinRules {
    private JoinRules() {
    }

    /** A join by USING columns or a NATURAL join: it has no ON condition to split. */
    public static boolean isExcluded(JoinFilter join) {
        return join != null && (join.getUsing() != null || join.getJoinType() == JoinType.NATURAL);
    }
}
