/*
 * Base of every expression of the query model: column references, literals, function calls,
 * operators and predicates. A select item keeps its alias here.
 */
package RalbeVio;

public abstract class Expression extends ColumnNode implements Cloneable {
    private String alias;
    private ExpressionBinding binding;

    public String getName() {
        return null;
    }

    /** The evaluation binding of the expression; null until the driver evaluates it. */
    public ExpressionBinding getBinding() {
        return binding;
    }

    public void setBinding(ExpressionBinding binding) {
        this.binding = binding;
    }

    public String getAlias() {
        return alias;
    }

    public boolean hasAlias() {
        return alias != null;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /** The table a column reference belongs to; null for other expressions. */
    public TableRef getTable() {
        return null;
    }

    public boolean hasParameter() {
        return getParameter() != null;
    }

    /** The value bound to a column reference (INSERT and UPDATE); null for other expressions. */
    public Expression getParameter() {
        return null;
    }

    public boolean isEvaluable() {
        return false;
    }

    public ValueAccessor getValue() {
        return ValueAccessor.nullValue();
    }

    protected void addChild(Expression expression) {
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
