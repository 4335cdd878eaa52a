/*
 * Registers as the EquiInnerJoin operator and runs by handing the node, cast to SelectBase, to a
 * new JoinReorderVisitor; accepts defers to supports.
 */
package RalbeVio;

import java.util.List;

final class EquiInnerJoinOperator extends JoinOperatorBase
{
	public EquiInnerJoinOperator(QueryContext context, List<Exception> exceptions)
	{
		super(OperatorKind.EquiInnerJoin, context, exceptions);
	}

	@Override
	public void execute(QueryNode node, ScopeContext frame)
	{
		new JoinReorderVisitor(null, exceptions).visit((SelectBase) node, context, frame);
	}

	@Override
	protected boolean accepts(QueryNode node)
	{
		return supports(node);
	}
}
