/*
 * left operator ANY|SOME|ALL (query).
 */
package RalbeVio;

public class AnyCondition extends Expression {
    private final Expression left;
    private final CompareOperator operator;
    private final String quantifier;
    private final QueryNode query;

    public AnyCondition(Expression left, CompareOperator operator, String quantifier, QueryNode query) {
        this.left = left;
        this.operator = operator;
        this.quantifier = quantifier;
        this.query = query;
    }

    public Expression getLeft() { return left; }
    public CompareOperator getOperator() { return operator; }
    public String getQuantifier() { return quantifier; }
    public QueryNode getQuery() { return query; }
}
