package RalbeVio;

/**
 * A specified cursor implementation based on the table cursor.
 */
public class ResultCursor extends TableCursor
{
	public ResultCursor(MetaResultCursor result, ExprList<Expression> joinedFields)
	{
		super(result, joinedFields);
	}
}
