/*
 * Rewrites right joins: it applies only when isApplicable accepts the node, and then hands the
 * node to a JoinConverter with the RightJoin kind.
 */
package RalbeVio;

import java.util.List;

final class RightJoinStrategy extends RuleBase {
	public RightJoinStrategy(QueryContext prep, List<Exception> exceptions) {
		super(NormalizationKind.RightJoin, prep, exceptions);
	}

	@Override
	public void apply(QueryNode from, ScopeContext scope) throws Exception {
		QueryNode q = from;
		new JoinConverter( null, this.context).convert(q, this.kind, scope);
	}

	@Override
	protected boolean matches(QueryNode from) {
		return this.isApplicable(from);
	}
}
