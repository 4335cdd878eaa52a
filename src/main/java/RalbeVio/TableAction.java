/*
 * One action of an ALTER TABLE: its kind, the columns it takes, and its flags (whether the target
 * may be missing, whether it sets rather than adds, and a third flag AddColumnAction leaves false).
 */
package RalbeVio;

public abstract class TableAction {
    protected final ActionType type;
    protected final ExprList<ColumnDef> columns;
    protected final boolean optional;
    protected final boolean set;
    protected final boolean flag;

    protected TableAction(ActionType type, ExprList<ColumnDef> columns, boolean optional, boolean set, boolean flag) {
        this.type = type;
        this.columns = columns;
        this.optional = optional;
        this.set = set;
        this.flag = flag;
    }
}
