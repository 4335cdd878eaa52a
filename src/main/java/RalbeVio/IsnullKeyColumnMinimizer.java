/*
 * Optimization pass that rewrites a plan node through NullKeyRewriter. Any exception is added to
 * the shared error list instead of propagating, so a failed rewrite does not stop the rest of
 * planning.
 */
package RalbeVio;

import java.util.List;

final class IsnullKeyColumnMinimizer
        extends RuleBase
{
    public IsnullKeyColumnMinimizer(final QueryContext planner, final List<Exception> warnings) {
        super(NormalizationKind.MinimizeIsnullKeyColumn, planner, warnings);
    }

    @Override
    public void apply(final QueryNode node, final ScopeContext arena) {
        try {
            new NullKeyRewriter(context).rewrite(node);
        }
        catch (Exception e) {
            errors.add(e);
        }
    }

    @Override
    protected boolean matches(final QueryNode node) {
        // Applicability is decided entirely by the base class's isApplicable.
        return isApplicable(node);
    }
}
