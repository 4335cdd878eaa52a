/*
 * Table action that adds the given column definitions; note that the base constructor takes the
 * optional flag before the set flag.
 */
package RalbeVio;

public final class AddColumnAction extends TableAction
{
    public AddColumnAction(ExprList<ColumnDef> aColumns, boolean aIsSet, boolean aIsOptional)
    {
        super(ActionType.ADD_COLUMN, aColumns, aIsOptional, aIsSet, false);
    }
}
