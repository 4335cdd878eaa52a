/*
 * Evaluates a two-operand operator node over a left and a right sub-expression. getValue checks
 * that both sides are present and evaluable, then passes their values to the static evaluate. That
 * method returns a null value if either side is null, and joins the text for concatenation or for
 * plus on two strings. Otherwise it parses both operands as doubles and applies the arithmetic or
 * bitwise operator, giving a numeric result.
 */
package RalbeVio;

/*****************************************************************************************
 * Expression for a two argument operator
 *
 */

public final class BinaryExpression extends Expression {

    private final OperatorType operator;

    private final Expression left;
    private final Expression right;

    public BinaryExpression(final OperatorType operator, final Expression left, final Expression right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    public OperatorType getOperator() {
        return operator;
    }

    /**
     * Any operator other than the seven listed here gives a null symbol.
     */
    public String getSymbol() {
        if (OperatorType.PLUS == operator)
            return "+";
        else if (OperatorType.MINUS == operator)
            return "-";
        else if (OperatorType.MULTIPLY == operator)
            return "*";
        else if (OperatorType.DIVIDE == operator)
            return "/";
        else if (OperatorType.MODULUS == operator)
            return "%";
        else if (OperatorType.CONCAT == operator)
            return "||";
        else if (OperatorType.BitwiseAND == operator)
            return "&";
        else {
            return null;
        }
    }

    @Override
    public boolean isEvaluable() {
        if (left == null || right == null) {
            return false;
        }
        return left.isEvaluable() && right.isEvaluable();
    }

    static public ValueAccessor evaluate(final OperatorType _operator, final ValueAccessor _left, final ValueAccessor _right) {
        // null propagates
        if (_left == null || ValueType.NULL == _left.getType())
            return ValueAccessor.nullValue();

        else if (_right == null || ValueType.NULL == _right.getType())
            return ValueAccessor.nullValue();

        // Both operands are first read as text, even for arithmetic, and the numeric branch below
        // parses these strings back into doubles.
        final String left =
            _left.asString((String)null);
        final String right =
            _right.asString((String)null);

        if (OperatorType.CONCAT == _operator)
            return new ValueAccessor(ValueType.STRING, left + right);

        else if (OperatorType.PLUS == _operator
            && _left.getType() == ValueType.STRING
            && _right.getType() == ValueType.STRING)
            return new ValueAccessor(ValueType.STRING, left + right);

        else {
            // Plus turns into a numeric sum whenever either side is not a string, so a string "2"
            // plus the number 3 gives 5.0 rather than "23".
            double dl = 0, dr = 0;
            try {
                dl = StringUtils.parseDouble(left, 0.0);
            } catch (Exception e) {
                // an unparsable operand counts as 0
            }
            try {
                dr = StringUtils.parseDouble(right, 0.0);
            } catch (Exception e) {

            }
            double ldResult = 0;
            if (OperatorType.PLUS == _operator) {
                ldResult = dl + dr;
            } else if (OperatorType.MINUS == _operator)
                ldResult = dl - dr;
            else if (OperatorType.MODULUS == _operator) {
                ldResult = dl % dr;
            } else if (OperatorType.MULTIPLY == _operator) {
                ldResult = dl * dr;
            } else if (OperatorType.DIVIDE == _operator) {
                // Only a divisor of exactly zero throws here, while modulus by zero follows Java
                // double rules and gives NaN.
                if (dr == 0) {
                    throw new RuntimeException(Localizer.translate("Divide by zero."));
                }
                ldResult = dl / dr;
            } else if (OperatorType.BitwiseAND == _operator) {
                // Both operands are truncated toward zero to long before the AND, so 6.9 & 3.2
                // becomes 6 & 3 = 2, which is stored back as a double.
                ldResult = (long) dl & (long) dr;
            } else {
                ldResult = 0;
            }
            // Every numeric result is wrapped as a Double under the same type code, whichever
            // operator produced it.
            return new ValueAccessor(8, Double.valueOf(ldResult), null);
        }

    }

    @Override
    public ValueAccessor getValue() {
        // Sub-expression values are requested only after isEvaluable confirms that both sides
        // exist and can be evaluated.
        if (isEvaluable())
            return evaluate(operator, left.getValue(), right.getValue());

        return ValueAccessor.nullValue();
    }

    @Override
    protected void addChild(Expression expression) {
        // does nothing / no children
    }

    public Expression getLeft() {
        return left;
    }

    public Expression getRight() {
        return right;
    }

    @Override
    public Object clone() {
        // The copy shares the same left and right sub-expression objects, and only the node itself
        // is new.
        return new BinaryExpression(operator, left, right);
    }
}
