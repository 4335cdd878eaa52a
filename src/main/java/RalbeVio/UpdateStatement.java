/*
 * An UPDATE: the table, the assigned columns (each carrying its new value as its parameter) and
 * the filter.
 */
package RalbeVio;

public class UpdateStatement extends QueryNode {
    private ExprList<ParamExpression> columns = new ExprList<ParamExpression>();

    public UpdateStatement(QueryNode parent) {
        super(parent);
    }

    @Override
    public void accept(NodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public ExprList<ParamExpression> getColumns() { return columns; }
}
