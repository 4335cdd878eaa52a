/*
 * Implements TAN: a null argument yields null; otherwise the argument is converted to double
 * (falling back to 0), passed to Math.tan as radians, and returned through toResult.
 */
package RalbeVio;

public class TanFunction extends BaseFunction {
    public TanFunction() {
        super("TAN", 8, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        checkArguments(args);
        if(isNull(args[0]))
            return null;
        return toResult(Math.tan(Numbers.toDouble(args[0], 0d)));
    }
}
