package RalbeVio;

/**
 * A column filter that clears the selected flag of every column when more
 * than one column of a select is selected.
 */
class SingleSelectionFilter extends ColumnFilter
{
	private int selectedCount;
	/**
	 * Creates a new instance.
	 * 
	 * @param td the table definition to filter.
	 * @param removeUnconditionTables remove the table that no selected
	 *        column is in.
	 * @param renameUnconditionTables rename the table that no selected
	 *        column is in. 
	 */
	public SingleSelectionFilter(TableRef td,
			boolean removeUnconditionTables,
			boolean renameUnconditionTables)
	{
		super(td, removeUnconditionTables, renameUnconditionTables);
	}
	@Override
	protected boolean visit(QueryNode resultset) throws Exception
	{
		selectedCount = 0;
		if (resultset instanceof SelectNode)
		{
			for (final ColumnNode column : ((SelectNode) resultset).getColumns())
			{
				if (column.selected)
					selectedCount++;
			}
		}
		return super.visit(resultset);
	}
	@Override
	protected ColumnNode visitColumn(ColumnNode column) throws Exception
	{
		if (column.selected && selectedCount > 1)
			column.selected = false;
		return super.visitColumn(column);
	}
}
