/*
 * The recursion driver of the visitors: runs the visitor that owns it on every query nested in a
 * node (derived tables of the FROM chain, subqueries in the select list, join conditions, WHERE
 * and HAVING), each in its own scope, before the owner works on the node itself.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class ColumnRewriter2 {
    private final BaseVisitor owner;
    private final List<Exception> errors;
    private final QueryContext context;
    private final ScopeContext scope;

    public ColumnRewriter2(BaseVisitor owner, List<Exception> errors, QueryContext context, ScopeContext scope) {
        this.owner = owner;
        this.errors = errors;
        this.context = context;
        this.scope = scope;
    }

    public void rewrite(QueryNode node) throws Exception {
        List<QueryNode> nested = new ArrayList<QueryNode>();
        if (node instanceof SelectNode) {
            SelectNode select = (SelectNode) node;
            for (Expression e : select.getColumns()) collect(e, nested);
            collect(select.getHaving(), nested);
        }
        for (TableRef t = node.getTable(); t != null; t = t.getJoin() == null ? null : t.getJoin().getTableRef()) {
            if (t.getQuery() != null) nested.add(t.getQuery());
            if (t.getJoin() != null) collect(t.getJoin().getCondition(), nested);
        }
        collect(node.getWhere(), nested);
        for (QueryNode q : nested) {
            owner.visit(q, context, scope == null ? ScopeContext.of(q) : scope.nested(q));
        }
    }

    public void resolve(QueryNode node) throws Exception {
        rewrite(node);
    }

    public void rewriteColumns(QueryNode node) throws Exception {
        rewrite(node);
    }

    /** Adds the queries nested in an expression, outermost first. */
    static void collect(Expression e, List<QueryNode> into) {
        if (e instanceof SubQuery) {
            into.add(((SubQuery) e).getQuery());
        } else if (e instanceof ExistsCondition) {
            into.add(((ExistsCondition) e).getQuery());
        } else if (e instanceof AnyCondition) {
            collect(((AnyCondition) e).getLeft(), into);
            into.add(((AnyCondition) e).getQuery());
        } else if (e instanceof FunctionCall) {
            for (Expression a : ((FunctionCall) e).getArguments()) collect(a, into);
        } else if (e instanceof ComparisonPredicate) {
            collect(((ComparisonPredicate) e).getLeft(), into);
            collect(((ComparisonPredicate) e).getRight(), into);
        } else if (e instanceof AndExpression) {
            collect(((AndExpression) e).getLeft(), into);
            collect(((AndExpression) e).getRight(), into);
        } else if (e instanceof BinaryExpression) {
            collect(((BinaryExpression) e).getLeft(), into);
            collect(((BinaryExpression) e).getRight(), into);
        }
    }
}
