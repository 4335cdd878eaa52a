/*
 * Implements a one-argument function that returns null for a null argument and otherwise reverses
 * the argument's string form, so abc becomes cba.
 */
package RalbeVio;

public class ReverseFunction extends BaseFunction {

    public ReverseFunction() {
        super("REVERSE", 12, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext ctx, Object[] params) throws Exception {
        checkArguments(params);
        if (isNull(params[0])) {
            return null;
        } else {
            String strArg0 = Numbers.asString(params[0], (String) null);
            return new StringBuffer(strArg0).reverse().toString();
        }
    }
}
