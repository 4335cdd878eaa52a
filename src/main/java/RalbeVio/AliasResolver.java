/*
 * Worker of the FormulaAlias rule: a WHERE, GROUP BY or HAVING that names the alias of a computed
 * select item (SELECT a + b AS s ... WHERE s > 3) gets the item's expression in its place, since
 * the server does not know select aliases there.
 */
package RalbeVio;

import java.util.List;

final class AliasResolver extends BaseVisitor {
    AliasResolver(BaseVisitor parent, List<Exception> errors) {
        super(parent, errors);
    }

    public void resolve(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        visit(node, context, scope);
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        new ColumnRewriter2(this, errors, context, scope).rewrite(node);
        if (!(node instanceof SelectNode)) return;
        SelectNode select = (SelectNode) node;
        for (Expression item : select.getColumns()) {
            if (!item.hasAlias() || item instanceof ParamExpression) continue;
            ValuePairOperator byAlias = new ValuePairOperator() {
                public boolean matches(Expression e, Expression other) {
                    return e instanceof ParamExpression && ((ParamExpression) e).getTableName() == null
                            && !e.hasParameter() && item.getAlias().equalsIgnoreCase(e.getName());
                }

                public Expression combine(Expression e, Expression other) {
                    Expression formula = (Expression) item.clone();
                    formula.setAlias(null);
                    return formula;
                }
            };
            select.setWhere(FilterApplier.apply(select.getWhere(), null, byAlias));
            select.setHaving(FilterApplier.apply(select.getHaving(), null, byAlias));
            ExprList<Expression> groupBy = new ExprList<Expression>();
            for (Expression g : select.getGroupBy()) groupBy.add(FilterApplier.apply(g, null, byAlias));
            select.setGroupBy(groupBy, select.isWithRollup());
        }
    }
}
