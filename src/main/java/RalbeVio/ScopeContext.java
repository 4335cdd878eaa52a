/*
 * The query a visitor is inside of, and the scope around it (null at the top).
 */
package RalbeVio;

public final class ScopeContext {
    private final QueryNode node;
    private final ScopeContext outer;

    private ScopeContext(QueryNode node, ScopeContext outer) {
        this.node = node;
        this.outer = outer;
    }

    public static ScopeContext of(QueryNode node) {
        return new ScopeContext(node, null);
    }

    /** The scope of a query nested in this one. */
    public ScopeContext nested(QueryNode node) {
        return new ScopeContext(node, this);
    }

    public QueryNode getNode() {
        return node;
    }

    public ScopeContext getOuter() {
        return outer;
    }
}
