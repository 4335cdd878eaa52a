/*
 * Visits select statements, splitting compound selects into their two sides, rewrites each plain
 * select's columns, and may then empty its select list. The list is emptied only when every item
 * is either aliased, or a bare column covered by an aliased item of the same name in this select
 * or in a nested source select.
 */
package RalbeVio;

import java.util.List;

public class DeclarationVisitor extends BaseVisitor
{
    public DeclarationVisitor(BaseVisitor parent,
                                      List<Exception> messages)
    {
        super(parent, messages);
    }

    @Override
    public void visit(QueryNode parseNode, QueryContext context,
        ScopeContext scope)
        throws Exception
    {
        // Nodes that aren't selects are ignored.
        if (!(parseNode instanceof SelectNode) && !(parseNode instanceof UnionNode)) return;

        if (parseNode instanceof UnionNode)
        {
            visit(((UnionNode)parseNode).getLeft(),
                    context, scope);
            visit(((UnionNode)parseNode).getRight(),
                    context, scope);

            return;
        }

        SelectNode select = (SelectNode)parseNode;
        ColumnRewriter2 colRw = new ColumnRewriter2(this,
            errors, context, scope);
        // Column rewriting runs first, so the check below sees the rewritten items.
        colRw.rewrite(select);

        ExprList selectItems = select.getColumns();
        if (selectItems == null || selectItems.size() == 0) return;

        for (int i = 0; i < selectItems.size(); ++i)
        {
            Expression expr = (Expression)selectItems.get(i);

            if (expr.hasAlias())
                continue;

            // Any item that is neither aliased nor a column leaves the list as it is.
            if (!(expr instanceof ParamExpression))
                return;

            if (!isShadowed( (ParamExpression)expr, select))
                return;
        }

        // Reached only when no item stopped the loop, which includes the case where every item is
        // aliased.
        select.setColumns(new ExprList<Expression>());
    }

    private boolean isShadowed(ParamExpression expr, SelectNode node)
    {
        ExprList selItems = node.getColumns();

        for (int i = 0; i < selItems.size(); ++i)
        {
            Expression selItem = (Expression)selItems.get(i);

            if (PropertyUtils.equalsIgnoreCase(expr.getName(),
                selItem.getAlias()) && selItem.hasAlias())
                return true;
        }

        TableRef ref = node.getTable();

        // Follows the source chain through subselects until a match is found or a source has no
        // select.
        if (ref != null && ref.getQuery() instanceof SelectNode)
            return isShadowed(expr, (SelectNode) ref.getQuery());

        return false;
    }
}
