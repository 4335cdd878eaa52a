/*
 * Walks a query tree and splits unions into both sides. It column-rewrites each select, then, for
 * a limited DISTINCT select whose only column is a literal (a single value), it drops DISTINCT and
 * sets the limit to 1.
 */
package RalbeVio;

import java.util.List;

final class SingleLimitRewriter extends BaseVisitor {
    private static final LiteralValue ONE_LITERAL = new LiteralValue(new ValueAccessor(ValueType.NUMBER, "1"));

    public SingleLimitRewriter(BaseVisitor parent, List<Exception> errors) {
        super(parent, errors);
    }

    @Override
    public void visit(QueryNode query, QueryContext ctx, ScopeContext scope) throws Exception {
        if (query instanceof UnionNode) {
            visit(((UnionNode) query).getLeft(), ctx, scope);
            visit(((UnionNode) query).getRight(), ctx, scope);
            return;
        }

        ColumnRewriter2 queryRewriter = new ColumnRewriter2(this, errors, ctx, scope);
        queryRewriter.rewrite(query);

        // Any non-union query that reaches here must be a SelectNode, and it is column-rewritten
        // even when it has no limit.
        SelectNode select = (SelectNode) query;
        if (select.getLimit() == null) return;

        if (select.isDistinct() && select.getColumns().size() == 1 && select.getColumns().get(0) instanceof LiteralValue) {
            select.setDistinct(false);
            select.setLimit(ONE_LITERAL);
        }
    }

}
