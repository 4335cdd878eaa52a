/*
 * Rewrites a query's FROM list into one right-nested join chain of the configured join type, after
 * running the usual rewrite visitor over the query.
 */
package RalbeVio;

import java.util.List;

public class JoinRewriter extends QueryRewriter
{
    private JoinType joinType; 

    public JoinRewriter(QueryRewriter aParent, List<Exception> aErrors, JoinType aJoinType)
    {
        super(aParent, aErrors);
        joinType = aJoinType;
    }

    @Override
    public void rewrite(PlanNode aNode, RewriteContext aContext, RewriteState aState) throws Exception 
    {      
        // Nodes that are not ColumnContext are left untouched; composite nodes are handled by
        // recursing into both sides.
        if (!(aNode instanceof ColumnContext))
          return;
        if (aNode instanceof CompositeNode)
        {
            rewrite(((CompositeNode)aNode).getLeft(), aContext, aState);
            rewrite(((CompositeNode)aNode).getRight(), aContext, aState);
            return;
        }      
        // Any other ColumnContext node is assumed to be a HiveQuery; the visitor runs even when
        // the join step is later skipped.
        HiveQuery query = (HiveQuery) aNode;
        new RewriteVisitor(this, errors, aContext, aState).visit(query);
        if (!JoinUtils.isJoinCandidate(query))
        {
            return;
        }      
        ItemList items = query.getFromItems();
        Location loc = aNode.getLocation();
        // The fold starts from the last item. For items A, B, C: cur=C, then i=2 gives join(B, C),
        // then i=1 gives join(A, join(B, C)).
        TableRef cur = (TableRef)items.get(items.size()-1);
        // Fold the items from right to left into nested joins
        for (int i = items.size()-1; i >= 1; i--)
        {
            TableRef next = (TableRef)items.get(i-1);
            boolean nullable = joinType == JoinType.LEFT || joinType == JoinType.RIGHT || joinType == JoinType.FULL;
            // For LEFT, RIGHT or FULL joins, a right side that is already a join is wrapped in its
            // own table reference so its nesting survives inside the new join.
            if (cur.isJoined() && nullable)
            {
                cur = TableRef.wrap(cur).build();
            }
            cur = JoinBuilder.createJoin(next, cur, joinType, false, false, null);
        }
        // The FROM list is replaced by the single joined item, and the node's original location is
        // restored on the query.
        items = new ItemList();
        items.add(cur);
        query.setFromItems(items);
        query.setLocation(loc);
    }

}
