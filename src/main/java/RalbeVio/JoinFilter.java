/*
 * One join of a FROM chain: its kind, the table joined on the right, and an ON condition or USING
 * columns.
 */
package RalbeVio;

import java.util.List;

public class JoinFilter {
    private final JoinType joinType;
    private final TableRef tableRef;
    private final Expression condition;
    private final List<String> using;

    public JoinFilter(JoinType joinType, TableRef tableRef, Expression condition, List<String> using) {
        this.joinType = joinType;
        this.tableRef = tableRef;
        this.condition = condition;
        this.using = using;
    }

    public JoinType getJoinType() { return joinType; }
    public TableRef getTableRef() { return tableRef; }
    public Expression getCondition() { return condition; }
    public List<String> getUsing() { return using; }
}
