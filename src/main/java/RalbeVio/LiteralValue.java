/*
 * A literal, or a parameter placeholder ("?" or "@name") whose value is bound before the
 * statement is written.
 */
package RalbeVio;

public class LiteralValue extends Expression {
    private ValueAccessor value;
    private final String paramName;

    public LiteralValue(ValueAccessor value) {
        this.value = value;
        this.paramName = null;
    }

    public LiteralValue(ValueType type, String text) {
        this(new ValueAccessor(type, text));
    }

    /** A parameter placeholder: "?" or "@name". */
    public LiteralValue(String paramName) {
        this.paramName = paramName;
    }

    public static LiteralValue nullLiteral() {
        return new LiteralValue(ValueAccessor.nullValue());
    }

    /** True for a parameter placeholder. */
    public boolean isBound() {
        return paramName != null;
    }

    public String getParamName() {
        return paramName;
    }

    /** Gives a placeholder its value. */
    public void bind(ValueAccessor value) {
        this.value = value;
    }

    public boolean hasBoundValue() {
        return paramName != null && value != null;
    }

    @Override
    public ValueAccessor getValue() {
        return value == null ? ValueAccessor.nullValue() : value;
    }

    public String getText() {
        return getValue().asString(null);
    }

    @Override
    public boolean isEvaluable() {
        return paramName == null || value != null;
    }
}
