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
        if (!(parseNode instanceof SelectBase)) return;

        if (parseNode instanceof CompoundSelect)
        {
            visit(((CompoundSelect)parseNode).getLeft(),
                    context, scope);
            visit(((CompoundSelect)parseNode).getRight(),
                    context, scope);

            return;
        }

        SelectNode select = (SelectNode)parseNode;
        ColumnRewriter2 colRw = new ColumnRewriter2(this,
            errors, context, scope);
        // Column rewriting runs first, so the check below sees the rewritten items.
        colRw.rewrite(select);

        ExprList selectItems = select.getSelectItems();
        if (selectItems == null || selectItems.size() == 0) return;

        for (int i = 0; i < selectItems.size(); ++i)
        {
            Expression expr = (Expression)selectItems.get(i);

            if (expr instanceof AliasedExpr)
                continue;

            // Any item that is neither aliased nor a column leaves the list as it is.
            if (!(expr instanceof ColumnExpr))
                return;

            if (!isShadowed( (ColumnExpr)expr, select))
                return;
        }

        // Reached only when no item stopped the loop, which includes the case where every item is
        // aliased.
        select.setSelectItems(new ExprList<Expression>(), false);
    }

    private boolean isShadowed(ColumnExpr expr, SelectBase node)
    {
        ExprList selItems = node.getColumns();

        for (int i = 0; i < selItems.size(); ++i)
        {
            ColumnItem selItem = (ColumnItem)selItems.get(i);

            if (PropertyUtils.sameName(expr.getName(),
                selItem.getName()) && selItem instanceof AliasedExpr)
                return true;
        }

        ColumnRef ref = node.getSource();

        // Follows the source chain through subselects until a match is found or a source has no
        // select.
        if (ref.hasSelect())
            return isShadowed(expr, ref.getSelect());

        return false;
    }
}
