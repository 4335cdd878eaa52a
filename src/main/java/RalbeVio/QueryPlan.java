/*
 * A statement's text and its parsed tree. new QueryPlan(sql) keeps the text only; parse also
 * builds the tree, which stays null for a statement the parser does not handle (SHOW, SET, USE,
 * CREATE, ...) so that its text goes to the server as written. Two plans of the same text are
 * equal, which groups the rows of a batch.
 */
package RalbeVio;

import java.util.Collections;
import java.util.List;

public class QueryPlan {
    private final String sql;
    private QueryNode statement;
    private List<LiteralValue> parameters = Collections.emptyList();

    public QueryPlan(String sql) {
        this.sql = sql;
    }

    public static QueryPlan parse(String sql) throws Exception {
        return parse(sql, null);
    }

    public static QueryPlan parse(String sql, StatementOptions options) throws Exception {
        QueryPlan plan = new QueryPlan(sql);
        if (!Parser.startsWithHandledKeyword(sql)) return plan;
        Parser parser = new Parser(sql);
        plan.statement = parser.parseStatement();
        plan.parameters = parser.getParameters();
        return plan;
    }

    public String getSql() {
        return sql;
    }

    public QueryNode getStatement() {
        return statement;
    }

    /** Puts a rewritten tree in place of the parsed one; the text stays as given. */
    public void setStatement(QueryNode statement) {
        this.statement = statement;
    }

    public SelectNode getSelect() {
        return statement instanceof SelectNode ? (SelectNode) statement : null;
    }

    /** The table a SELECT reads from, or null. */
    public TableRef getTable() {
        return getSelect() == null ? null : getSelect().getTable();
    }

    /** The SELECT as a query on a metadata table reads it; null for other statements. */
    public ColumnContext getColumnContext() {
        return getSelect() == null ? null : new ColumnContext(getSelect());
    }

    public ValuesClause getInsert() {
        return statement instanceof ValuesClause ? (ValuesClause) statement : null;
    }

    public WhereContext getDelete() {
        return statement instanceof WhereContext ? (WhereContext) statement : null;
    }

    public OperationType getOperation() {
        if (statement instanceof SelectNode || statement instanceof UnionNode) return OperationType.SELECT;
        if (statement instanceof ValuesClause) return OperationType.INSERT;
        if (statement instanceof UpdateStatement) return OperationType.UPDATE;
        if (statement instanceof WhereContext) return OperationType.DELETE;
        return OperationType.OTHER;
    }

    /** The placeholders of the statement in the order of the text, to be bound before writing. */
    public List<LiteralValue> getParameters() {
        return parameters;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof QueryPlan && sql.equals(((QueryPlan) o).sql);
    }

    @Override
    public int hashCode() {
        return sql.hashCode();
    }
}
