/*
 * Rewrites a query's FROM list into one join chain of the configured join type, after
 * running the usual rewrite visitor over the query.
 */
package RalbeVio;

import java.util.List;

public class JoinRewriter extends BaseVisitor
{
    private JoinType joinType; 

    public JoinRewriter(BaseVisitor aParent, List<Exception> aErrors, JoinType aJoinType)
    {
        super(aParent, aErrors);
        joinType = aJoinType;
    }

    @Override
    public void visit(QueryNode aNode, QueryContext aContext, ScopeContext aState) throws Exception 
    {      
        // Nodes that are not queries are left untouched; composite nodes are handled by
        // recursing into both sides.
        if (!(aNode instanceof SelectNode || aNode instanceof UnionNode))
          return;
        if (aNode instanceof UnionNode)
        {
            visit(((UnionNode)aNode).getLeft(), aContext, aState);
            visit(((UnionNode)aNode).getRight(), aContext, aState);
            return;
        }      
        // Any other query is a SelectNode; the visitor runs even when
        // the join step is later skipped.
        SelectNode query = (SelectNode) aNode;
        new ColumnRewriter2(this, errors, aContext, aState).rewrite(query);
        if (query.getFromItems().size() < 2)
        {
            return;
        }      
        ExprList<TableRef> items = query.getFromItems();
        // The fold starts from the last item. For items A, B, C: cur=C, then i=2 gives join(B, C),
        // then i=1 gives join(A, join(B, C)).
        TableRef cur = items.get(items.size()-1);
        // Fold the items from right to left into one chain
        for (int i = items.size()-1; i >= 1; i--)
        {
            TableRef next = items.get(i-1);
            // The FROM is one flat chain in this model, so the joins are written one after the other
            // (with no ON they pair every row either way).
            cur = FilterApplier.join(next, cur, joinType, false, false, null);
        }
        // The FROM list is replaced by the single joined item.
        query.setTable(cur);
    }

}
