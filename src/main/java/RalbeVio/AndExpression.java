/*
 * Two conditions joined by AND or OR.
 */
package RalbeVio;

public class AndExpression extends Expression {
    private final Expression left;
    private final LogicalOp operator;
    private final Expression right;

    public AndExpression(Expression left, LogicalOp operator, Expression right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft() { return left; }
    public LogicalOp getOperator() { return operator; }
    public Expression getRight() { return right; }
}
