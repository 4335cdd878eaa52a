/*
 * Optimization pass that rewrites a plan node through NullKeyRewriter. Any exception is added to
 * the shared error list instead of propagating, so a failed rewrite does not stop the rest of
 * planning.
 */
package RalbeVio;

import java.util.List;

final class IsnullKeyColumnMinimizer
        extends OptimizationPass
{
    public IsnullKeyColumnMinimizer(final QueryPlanner planner, final List<Exception> warnings) {
        super(OptimizationKind.MinimizeIsnullKeyColumn, planner, warnings);
    }

    @Override
    public void apply(final PlanNode node, final PlanArena arena) {
        try {
            new NullKeyRewriter(planner).rewrite(new PlanQuery(node));
        }
        catch (Exception e) {
            errors.add(e);
        }
    }

    @Override
    protected boolean matches(final PlanNode node) {
        // Applicability is decided entirely by the base class's isApplicable.
        return isApplicable(node);
    }
}
