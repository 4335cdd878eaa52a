/*
 * Rewrites right joins: it applies only when matchesJoin accepts the node, and then hands the
 * node, cast to SelectBase, to a JoinConverter with the RightJoin kind.
 */
package RalbeVio;

import java.util.List;

final class RightJoinStrategy extends JoinRewriteStrategy {
	public RightJoinStrategy(QueryContext prep, List<Exception> exceptions) {
		super(JoinKind.RightJoin, prep, exceptions);
	}

	@Override
	public void rewrite(QueryNode from, ScopeContext scope) {
		SelectBase q = (SelectBase) from;
		new JoinConverter( null, this.context).convert(q, this.joinKind, scope);
	}

	@Override
	protected boolean canRewrite(QueryNode from) {
		return this.matchesJoin(from);
	}
}
