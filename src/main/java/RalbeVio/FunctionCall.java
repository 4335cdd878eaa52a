/*
 * A function call. CASE is a call named CASE whose arguments are the operand (null when absent),
 * then WHEN and THEN pairs, then the ELSE value when present; CAST is CAST(value, type, length,
 * scale); COUNT(DISTINCT x) holds a call named DISTINCT. An infix operator without a class of its
 * own is EXPR(operator, left, right). A window function keeps its OVER text.
 */
package RalbeVio;

public class FunctionCall extends Expression {
    private final String name;
    private final ExprList<Expression> arguments;
    private final boolean aggregate;
    private final String over;

    public FunctionCall(String name, ExprList<Expression> arguments) {
        this(name, null, arguments, false, null);
    }

    public FunctionCall(String name, String alias, ExprList<Expression> arguments) {
        this(name, alias, arguments, false, null);
    }

    public FunctionCall(String name, String alias, ExprList<Expression> arguments, boolean aggregate, String over) {
        this.name = name;
        this.arguments = arguments == null ? new ExprList<Expression>() : arguments;
        this.aggregate = aggregate;
        this.over = over;
        setAlias(alias);
    }

    @Override
    public String getName() { return name; }
    public ExprList<Expression> getArguments() { return arguments; }
    public boolean isAggregate() { return aggregate; }
    public String getOver() { return over; }
    /** JDBC {fn ...} escapes are unwrapped when parsed, so no call is written back in braces. */
    public boolean isEscaped() { return false; }
}
