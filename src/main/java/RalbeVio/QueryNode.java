/*
 * Base of the parsed statement tree: a SELECT, a set operation, an INSERT, UPDATE or DELETE, or one
 * of the remoting server's admin statements. Every node knows its parent; the table and the
 * filter live here because every data statement has them.
 */
package RalbeVio;

public abstract class QueryNode implements Cloneable {
    private QueryNode parent;
    protected TableRef table;
    protected Expression where;
    private final java.util.Map<Object, Object> cache = new java.util.HashMap<Object, Object>();

    protected QueryNode(QueryNode parent) {
        this.parent = parent;
    }

    public abstract void accept(NodeVisitor visitor) throws Exception;

    public QueryNode getParent() {
        return parent;
    }

    /** Values the driver keeps for this statement while it runs. */
    public java.util.Map<Object, Object> getCache() {
        return cache;
    }

    /** The expressions of the statement's own clauses. */
    public java.util.List<Expression> getExpressions() {
        java.util.List<Expression> all = new java.util.ArrayList<Expression>();
        if (where != null) all.add(where);
        return all;
    }

    public TableRef getTable() {
        return table;
    }

    public void setTable(TableRef table) {
        this.table = table;
    }

    public Expression getWhere() {
        return where;
    }

    public void setWhere(Expression where) {
        this.where = where;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
