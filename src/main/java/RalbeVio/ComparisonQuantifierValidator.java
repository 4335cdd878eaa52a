/*
 * Runs an ExpressionChecker over each comparison-quantifier node. It adds any exception to the
 * shared errors list instead of letting it propagate.
 */
package RalbeVio;

import java.util.List;

final class ComparisonQuantifierValidator extends RuleBase
{
	public ComparisonQuantifierValidator(QueryContext context, List<Exception> errors)
	{
		super(NormalizationKind.ComparisonQuantifier, context, errors);
	}

	@Override
	public void apply(QueryNode node, ScopeContext ctx)
	{
		try
		{
			new ExpressionChecker().check(node);
		}
		catch (Exception e)
		{
			errors.add(e);
		}
	}

	@Override
	protected boolean matches(QueryNode node)
	{
		return isApplicable(node);
	}

}
