/*
 * left operator right. For IN the right side is a SubQuery, a single value, or an unnamed
 * FunctionCall holding the list.
 */
package RalbeVio;

public class ComparisonPredicate extends Expression {
    private final Expression left;
    private final CompareOperator operator;
    private final Expression right;

    public ComparisonPredicate(Expression left, CompareOperator operator, Expression right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Expression getLeft() { return left; }
    public CompareOperator getOperator() { return operator; }
    public Expression getRight() { return right; }
}
