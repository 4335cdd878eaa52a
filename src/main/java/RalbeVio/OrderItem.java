/*
 * One ORDER BY item: the expression, the direction (null when not written) and the NULLS
 * FIRST/LAST choice (null when not written).
 */
package RalbeVio;

public class OrderItem {
    private final Expression expression;
    private final SortDirection direction;
    private final Boolean nullOrder;
    private final String collation;

    public OrderItem(Expression expression, SortDirection direction, Boolean nullOrder, String collation) {
        this.expression = expression;
        this.direction = direction;
        this.nullOrder = nullOrder;
        this.collation = collation;
    }

    public Expression getExpression() { return expression; }
    public SortDirection getDirection() { return direction; }
    public Boolean getNullOrder() { return nullOrder; }
    public boolean hasNullOrdering() { return nullOrder != null; }
    public boolean isNullsFirst() { return Boolean.TRUE.equals(nullOrder); }
    public String getCollation() { return collation; }
}
