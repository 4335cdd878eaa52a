/*
 * Optimization pass that pushes projections through a chain of a filter builder, a dependency
 * collector and a projection pusher, all sharing this pass's error list.
 */
package RalbeVio;

import java.util.List;

public final class ProjectionPushdownRule
    extends OptimizationPass
{
    public ProjectionPushdownRule(final OptimizationKind ruleset, final QueryPlanner planner, final List<Exception> warnings) {
        super(ruleset, planner, warnings);
    }

    @Override
    public void apply(final PlanNode node, final PlanArena arena) {
        final FilterBuilder fb = new FilterBuilder(null, errors);
        final DependencyCollector dc = new DependencyCollector(fb, errors);
        // The node must be a ColumnContext, or the cast throws; exceptions from push are not
        // caught in this method.
        new ProjectionPusher(dc, errors).push((ColumnContext)node, planner, arena);
    }

    @Override
    protected boolean matches(final PlanNode node) {
        return isApplicable(node);
    }
}
