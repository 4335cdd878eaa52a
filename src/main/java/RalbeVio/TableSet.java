/*
 * The tables a rewritten query reads, by alias. As a ValuePairOperator it points a column
 * qualified by one of them at the registered table.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class TableSet implements ValuePairOperator {
    private final List<TableRef> tables = new ArrayList<TableRef>();

    public void addTable(TableRef table) {
        tables.add(table);
    }

    private TableRef find(Expression e) {
        if (!(e instanceof ParamExpression) || e.hasParameter()) return null;
        String qualifier = ((ParamExpression) e).getTableName();
        for (TableRef t : tables) {
            if (qualifier != null && qualifier.equalsIgnoreCase(t.getAlias()) && e.getTable() != t) return t;
        }
        return null;
    }

    @Override
    public boolean matches(Expression column, Expression other) {
        return find(column) != null;
    }

    @Override
    public Expression combine(Expression column, Expression other) {
        Expression copy = new ParamExpression(find(column), column.getName());
        copy.setAlias(column.getAlias());
        return copy;
    }
}
