/*
 * ComparisonQuantifier: a comparison with ANY, SOME or ALL needs a subquery of one column; any
 * other is refused before it reaches the server.
 */
package RalbeVio;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ExpressionChecker {
    public void check(QueryNode node) throws Exception {
        if (node instanceof UnionNode) {
            check(((UnionNode) node).getLeft());
            check(((UnionNode) node).getRight());
            return;
        }
        List<Expression> parts = new ArrayList<Expression>();
        parts.add(node.getWhere());
        if (node instanceof SelectNode) {
            parts.addAll(((SelectNode) node).getColumns());
            parts.add(((SelectNode) node).getHaving());
        }
        for (Expression e : parts) checkExpression(e);
        for (TableRef t = node.getTable(); t != null; t = t.getJoin() == null ? null : t.getJoin().getTableRef()) {
            if (t.getQuery() != null) check(t.getQuery());
            if (t.getJoin() != null) checkExpression(t.getJoin().getCondition());
        }
    }

    private void checkExpression(Expression e) throws Exception {
        if (e instanceof AnyCondition) {
            QueryNode q = ((AnyCondition) e).getQuery();
            while (q instanceof UnionNode) q = ((UnionNode) q).getLeft();
            if (!(q instanceof SelectNode) || ((SelectNode) q).getColumns().size() != 1
                    || "*".equals(((SelectNode) q).getColumns().get(0).getName())) {
                throw new SQLException("The subquery of a comparison with " + ((AnyCondition) e).getQuantifier()
                    + " must return exactly one column.");
            }
        }
        List<QueryNode> nested = new ArrayList<QueryNode>();
        ColumnRewriter2.collect(e, nested);
        for (QueryNode q : nested) check(q);
    }
}
