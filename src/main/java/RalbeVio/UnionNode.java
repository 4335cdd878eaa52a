/*
 * Two queries joined by a set operator; the right side may itself be a UnionNode.
 */
package RalbeVio;

public class UnionNode extends QueryNode {
    private SelectNode left;
    private QueryNode right;
    private SetOperator operator = SetOperator.UNION;

    public UnionNode(SelectNode left, QueryNode right) {
        super(null);
        this.left = left;
        this.right = right;
    }

    @Override
    public void accept(NodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public SelectNode getLeft() { return left; }
    public QueryNode getRight() { return right; }
    public void setRight(QueryNode right) { this.right = right; }
    public SetOperator getOperator() { return operator; }
    public void setOperator(SetOperator operator) { this.operator = operator; }
}
