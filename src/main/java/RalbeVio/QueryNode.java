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

    protected QueryNode(QueryNode parent) {
        this.parent = parent;
    }

    public abstract void accept(NodeVisitor visitor) throws Exception;

    public QueryNode getParent() {
        return parent;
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
