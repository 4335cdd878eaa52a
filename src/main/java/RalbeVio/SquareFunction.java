/*
 * Returns the square of its single argument as a double, and null for a null argument; for
 * example, 3 gives 9.0 and -2.5 gives 6.25.
 */
package RalbeVio;

public class SquareFunction extends BaseFunction {

    public SquareFunction() {
        super("SQUARE", 8, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args)
            throws Exception {
        checkArguments(args);
        if (isNull(args[0]))
            return null;
        else {
            double d = Numbers.toDouble(args[0], 0d);
            return d * d;
        }
    }
}
