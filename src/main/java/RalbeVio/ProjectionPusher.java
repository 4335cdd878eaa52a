/*
 * Last step of projection pushdown: a derived table in the FROM keeps only the select items that
 * the outer query reads, so the server does not compute and send the others. Derived tables with
 * DISTINCT, GROUP BY or a LIMIT, and outer queries with a star, are left as they are.
 */
package RalbeVio;

import java.util.List;
import java.util.Set;

final class ProjectionPusher extends BaseVisitor {
    ProjectionPusher(DependencyCollector parent, List<Exception> errors) {
        super(parent, errors);
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        parent.visit(node, context, scope);
        Set<String> used = ((DependencyCollector) parent).names().names;
        if (used.contains("*")) return;
        for (TableRef t : ((SelectNode) node).getChildren()) {
            if (!(t.getQuery() instanceof SelectNode)) continue;
            SelectNode inner = (SelectNode) t.getQuery();
            if (inner.isDistinct() || inner.getGroupBy().size() > 0 || inner.getLimit() != null) continue;
            ExprList<Expression> kept = new ExprList<Expression>();
            for (Expression item : inner.getColumns()) {
                String name = item.hasAlias() ? item.getAlias() : item.getName();
                if (name == null || name.equals("*") || used.contains(name.toLowerCase())) kept.add(item);
            }
            if (kept.size() > 0 && kept.size() < inner.getColumns().size()) inner.setColumns(kept);
        }
    }
}
