/*
 * A DELETE: the table and the filter of QueryNode, nothing else.
 */
package RalbeVio;

public class WhereContext extends QueryNode {
    public WhereContext(QueryNode parent) {
        super(parent);
    }

    @Override
    public void accept(NodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }
}
