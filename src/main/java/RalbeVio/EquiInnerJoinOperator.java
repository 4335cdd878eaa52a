/*
 * Registers as the EquiInnerJoin operator and runs by handing the node to a new
 * JoinReorderVisitor; matches defers to isApplicable.
 */
package RalbeVio;

import java.util.List;

final class EquiInnerJoinOperator extends RuleBase
{
	public EquiInnerJoinOperator(QueryContext context, List<Exception> exceptions)
	{
		super(NormalizationKind.EquiInnerJoin, context, exceptions);
	}

	@Override
	public void apply(QueryNode node, ScopeContext frame) throws Exception
	{
		new JoinReorderVisitor(null, errors).visit(node, context, frame);
	}

	@Override
	protected boolean matches(QueryNode node)
	{
		return isApplicable(node);
	}
}
