/*
 * Visits tables under the AppendNestedQueryTableName option and hands each one to a new
 * TableAppender that shares this visitor's error list. Every accepted node is appended except a
 * select whose only FROM table is a derived table.
 */
package RalbeVio;

import java.util.List;

final class NestedTableNameAppender extends RuleBase
{
	public NestedTableNameAppender(QueryContext context, List<Exception> errors)
	{
		super(NormalizationKind.AppendNestedQueryTableName, context, errors);
	}
	
	@Override public void apply(QueryNode node, ScopeContext scope) throws Exception
	{
		TableAppender appender = new TableAppender(null, errors);
		appender.visit(node, context, scope);
	}
	
	@Override protected boolean matches(QueryNode node)
	{
		if(!this.isApplicable(node))
			return false;
		
		QueryNode table = node;
		
		if(table instanceof SelectNode)
		{
			TableRef ref = table.getTable();
			if(ref != null && ref.isSubquery() && ((SelectNode)table).getChildren().size() == 1)
				return false;
		}
		
		return true;
	}
}
