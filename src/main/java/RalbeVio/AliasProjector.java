/*
 * ReplaceAliasInProjection: a select item that names the alias of an earlier item of the same
 * select list (an unqualified column of that name) gets the aliased expression in its place, for
 * a server that does not resolve such references. Nested queries are handled first.
 */
package RalbeVio;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AliasProjector extends BaseVisitor {
    public AliasProjector(BaseVisitor parent, List<Exception> errors) {
        super(parent, errors);
    }

    public void project(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        visit(node, context, scope);
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        if (node instanceof UnionNode) {
            visit(((UnionNode) node).getLeft(), context, scope);
            visit(((UnionNode) node).getRight(), context, scope);
            return;
        }
        new ColumnRewriter2(this, errors, context, scope).rewrite(node);
        if (!(node instanceof SelectNode)) return;
        ExprList<Expression> columns = ((SelectNode) node).getColumns();
        Map<String, Expression> aliases = new HashMap<String, Expression>();
        for (int i = 0; i < columns.size(); i++) {
            Expression item = columns.get(i);
            Expression replaced = FilterApplier.apply(item, null, new ValuePairOperator() {
                @Override
                public boolean matches(Expression e, Expression other) {
                    return e instanceof ParamExpression && e.getTable() == null && e.getName() != null
                        && aliases.containsKey(e.getName().toLowerCase(Locale.ROOT));
                }

                @Override
                public Expression combine(Expression e, Expression other) {
                    Expression copy = (Expression) aliases.get(e.getName().toLowerCase(Locale.ROOT)).clone();
                    copy.setAlias(e.getAlias());
                    return copy;
                }
            });
            if (replaced != item) {
                if (item.hasAlias()) replaced.setAlias(item.getAlias());
                columns.set(i, replaced);
            }
            if (replaced.hasAlias()) aliases.put(replaced.getAlias().toLowerCase(Locale.ROOT), replaced);
        }
    }
}
