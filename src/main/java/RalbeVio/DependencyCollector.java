/*
 * Second step of projection pushdown: adds the columns of the select list, GROUP BY, HAVING and
 * ORDER BY to the names the FilterBuilder before it gathered.
 */
package RalbeVio;

import java.util.List;

final class DependencyCollector extends BaseVisitor {
    DependencyCollector(FilterBuilder parent, List<Exception> errors) {
        super(parent, errors);
    }

    FilterBuilder names() {
        return (FilterBuilder) parent;
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        parent.visit(node, context, scope);
        SelectNode select = (SelectNode) node;
        for (Expression e : select.getColumns()) FilterBuilder.collect(e, names().names);
        for (Expression e : select.getGroupBy()) FilterBuilder.collect(e, names().names);
        FilterBuilder.collect(select.getHaving(), names().names);
        for (OrderItem o : select.getOrderBy()) FilterBuilder.collect(o.getExpression(), names().names);
    }
}
