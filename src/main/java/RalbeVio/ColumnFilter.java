/*
 * A filter over the select columns of a table definition: a derived table, a TableRef with the
 * query that defines it. filter() visits that query. For each SELECT (both sides of a set
 * operation), visit hands every select item to visitColumn, whose result takes its place, visits
 * the derived tables of its FROM the same way, and then treats its uncondition tables: the
 * tables of the FROM that no selected column is in and no condition (WHERE, ON) names; a column
 * without qualifier may be in any table, so then there are none. With removeUnconditionTables
 * such a table is taken out of the FROM chain (the join after it takes its place); else with
 * renameUnconditionTables it gets the alias "<definition>_<table>", the definition's alias (or
 * name) before the table's.
 */
package RalbeVio;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

class ColumnFilter {
    protected final TableRef td;
    protected final boolean removeUnconditionTables;
    protected final boolean renameUnconditionTables;

    public ColumnFilter(TableRef td, boolean removeUnconditionTables, boolean renameUnconditionTables) {
        this.td = td;
        this.removeUnconditionTables = removeUnconditionTables;
        this.renameUnconditionTables = renameUnconditionTables;
    }

    /** Filters the definition's query; true when a column of its select list stays selected. */
    public boolean filter() throws Exception {
        return td.getQuery() != null && visit(td.getQuery());
    }

    /** Filters one query; true when a column of its select list stays selected. */
    protected boolean visit(QueryNode resultset) throws Exception {
        if (resultset instanceof UnionNode) {
            boolean left = visit(((UnionNode) resultset).getLeft());
            return visit(((UnionNode) resultset).getRight()) || left;
        }
        if (!(resultset instanceof SelectNode)) return false;
        SelectNode select = (SelectNode) resultset;
        ExprList<Expression> columns = select.getColumns();
        Set<String> used = new HashSet<String>();
        boolean selected = false;
        for (int i = 0; i < columns.size(); i++) {
            columns.set(i, (Expression) visitColumn(columns.get(i)));
            if (!columns.get(i).selected) continue;
            selected = true;
            qualifiers(columns.get(i), used);
        }
        qualifiers(select.getWhere(), used);
        for (TableRef t : select.getChildren()) {
            if (t.getQuery() != null) visit(t.getQuery());
            if (t.getJoin() != null) qualifiers(t.getJoin().getCondition(), used);
        }
        if (used.contains("")) return selected;
        TableRef previous = null;
        for (TableRef t : select.getChildren()) {
            if (used.contains(name(t).toLowerCase(Locale.ROOT))) {
                previous = t;
            } else if (removeUnconditionTables) {
                if (previous == null) select.setTable(t.getJoin() == null ? null : t.getJoin().getTableRef());
                else previous.setJoin(t.getJoin());
            } else {
                if (renameUnconditionTables) t.setAlias(name(td) + "_" + name(t));
                previous = t;
            }
        }
        return selected;
    }

    /** One select item; the column returned takes its place. */
    protected ColumnNode visitColumn(ColumnNode column) throws Exception {
        return column;
    }

    /** The qualifier a column names the table by: its alias, else its name. */
    private static String name(TableRef table) {
        String name = table.getAlias() != null ? table.getAlias() : table.getName();
        return name == null ? "" : name;
    }

    /** Adds the lower-case qualifiers of the columns an expression reads ("" for a column without one). */
    private static void qualifiers(Expression e, Set<String> into) throws Exception {
        new QueryRewriter() {
            @Override
            protected Expression rewriteExpression(Expression x) throws Exception {
                if (x instanceof ParamExpression) {
                    String q = ((ParamExpression) x).getTableName();
                    into.add(q == null ? "" : q.toLowerCase(Locale.ROOT));
                }
                return super.rewriteExpression(x);
            }
        }.rewriteExpression(e);
    }
}
