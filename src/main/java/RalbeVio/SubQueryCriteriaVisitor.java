/*
 * Criteria visitor fixed to ClauseKind.CriteriaWithSubQuery; it passes that kind, the context and
 * the message list to the base class.
 */
package RalbeVio;

import java.util.List;

final class SubQueryCriteriaVisitor extends CriteriaVisitor
{
    public SubQueryCriteriaVisitor( final QueryContext               pContext,
                                    final List<Exception> pMessage)
    {
        super( ClauseKind.CriteriaWithSubQuery,
               pContext,
               pMessage);

    }

    /**
     * Builds a new CriteriaAnalyzer on every call and casts the tree to ColumnContext, so a node
     * of any other type raises ClassCastException.
     */
    @Override public void a( final QueryNode pTree, final ScopeContext currentScope )
    {

        new CriteriaAnalyzer( ClauseKind.CriteriaWithSubQuery,
                              null,
                              c ).b( ( ColumnContext )pTree, b, currentScope );

    }

    @Override protected boolean a( final QueryNode pContext )
    {
        return c( pContext );
    }
}
