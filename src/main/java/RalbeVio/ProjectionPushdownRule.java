/*
 * Optimization pass that pushes projections through a chain of a filter builder, a dependency
 * collector and a projection pusher, all sharing this pass's error list.
 */
package RalbeVio;

import java.util.List;

public final class ProjectionPushdownRule
    extends RuleBase
{
    public ProjectionPushdownRule(final NormalizationKind ruleset, final QueryContext planner, final List<Exception> warnings) {
        super(ruleset, planner, warnings);
    }

    @Override
    public void apply(final QueryNode node, final ScopeContext arena) throws Exception {
        final FilterBuilder fb = new FilterBuilder(null, errors);
        final DependencyCollector dc = new DependencyCollector(fb, errors);
        // The node must be a SelectNode, or the cast throws; exceptions from push are not
        // caught in this method.
        new ProjectionPusher(dc, errors).visit((SelectNode)node, context, arena);
    }

    @Override
    protected boolean matches(final QueryNode node) {
        return isApplicable(node);
    }
}
