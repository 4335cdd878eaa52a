/*
 * An INSERT: the target table, the optional column list, and either rows of VALUES or a query.
 * For a single row, each listed column also carries its value as its parameter.
 */
package RalbeVio;

public class ValuesClause extends QueryNode {
    private ExprList<Expression> columns = new ExprList<Expression>();
    private ExprList<Expression[]> rows = new ExprList<Expression[]>();
    private QueryNode query;

    public ValuesClause(QueryNode parent) {
        super(parent);
    }

    @Override
    public void accept(NodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public String getVerb() { return "INSERT"; }
    public ExprList<Expression> getColumns() { return columns; }
    public ExprList<Expression[]> getRows() { return rows; }
    public QueryNode getQuery() { return query; }
    public void setQuery(QueryNode query) { this.query = query; }
}
