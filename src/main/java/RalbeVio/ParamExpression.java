/*
 * A column reference, qualified by a table or not; "*" stands for all columns. In an INSERT or
 * UPDATE a column carries the value it receives as its parameter.
 */
package RalbeVio;

public class ParamExpression extends Expression {
    private final TableRef table;
    private final String name;
    private Expression parameter;

    public ParamExpression(TableRef table, String name) {
        this.table = table;
        this.name = name;
    }

    public ParamExpression(String name, Expression parameter) {
        this((TableRef) null, name);
        this.parameter = parameter;
    }

    public ParamExpression(String tableAlias, String name, LiteralValue parameter) {
        this(tableAlias == null ? null : TableRef.builder(null, null, null).alias(tableAlias).build(), name);
        this.parameter = parameter;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public TableRef getTable() {
        return table;
    }

    /** The qualifier: the table's alias, else its name. */
    public String getTableName() {
        if (table == null) return null;
        return table.getAlias() != null ? table.getAlias() : table.getName();
    }

    @Override
    public Expression getParameter() {
        return parameter;
    }

    public void setParameter(Expression parameter) {
        this.parameter = parameter;
    }
}
