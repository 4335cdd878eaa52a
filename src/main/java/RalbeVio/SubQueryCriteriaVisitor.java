/*
 * Criteria visitor fixed to ClauseKind.CriteriaWithSubQuery; it passes that kind, the context and
 * the message list to the base class.
 */
package RalbeVio;

import java.util.List;

final class SubQueryCriteriaVisitor extends RuleBase
{
    public SubQueryCriteriaVisitor( final QueryContext               pContext,
                                    final List<Exception> pMessage)
    {
        super( NormalizationKind.CriteriaWithSubQuery,
               pContext,
               pMessage);

    }

    /**
     * Builds a new CriteriaAnalyzer on every call and casts the tree to ColumnContext, so a node
     * of any other type (a UNION) raises ClassCastException.
     */
    @Override public void apply( final QueryNode pTree, final ScopeContext currentScope ) throws Exception
    {

        new CriteriaAnalyzer( NormalizationKind.CriteriaWithSubQuery,
                              null,
                              errors ).visit( ( SelectNode )pTree, context, currentScope );

    }

    @Override protected boolean matches( final QueryNode pContext )
    {
        return isColumnContext( pContext );
    }
}
