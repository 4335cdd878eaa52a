/*
 * Rule of type ReplaceAliasInProjection that, when applied, runs an AliasProjector over the node
 * with the rule's context, scope and errors list; matching defers to isApplicable.
 */
package RalbeVio;

import java.util.List;

public final class AliasProjectionRule extends RuleBase {
	public AliasProjectionRule(QueryContext context, List<Exception> exceptions) {
        super(NormalizationKind.ReplaceAliasInProjection, context, exceptions);
    }

	@Override
	public void apply(QueryNode queryNode, ScopeContext scopeCtx) throws Exception {
        new AliasProjector(null, errors).project(queryNode, context, scopeCtx);
    }

	@Override
	protected boolean matches(QueryNode element) {
        return isApplicable(element);
    }
}
