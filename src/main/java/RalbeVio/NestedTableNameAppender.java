/*
 * Visits tables under the AppendNestedQueryTableName option and hands each one to a new
 * TableAppender that shares this visitor's error list. Every accepted node is appended except a
 * nested HiveQuery reference that holds exactly one child.
 */
package RalbeVio;

import java.util.List;

final class NestedTableNameAppender extends TableVisitor
{
	public NestedTableNameAppender(QueryContext context, List<Exception> errors)
	{
		super(TableNameOption.AppendNestedQueryTableName, context, errors);
	}
	
	@Override public void visitTable(QueryNode node, ScopeContext scope)
	{
		TableAppender appender = new TableAppender(null, errors);
		appender.append(node, context, scope);
	}
	
	@Override protected boolean shouldAppend(QueryNode node)
	{
		if(!this.accepts(node))
			return false;
		
		ColumnContext table = (ColumnContext)node;
		
		if(table instanceof HiveQuery)
		{
			TableRef ref = table.getTableRef();
			if(ref.isNested() && ((HiveQuery)table).getChildren().size() == 1)
				return false;
		}
		
		return true;
	}
}
