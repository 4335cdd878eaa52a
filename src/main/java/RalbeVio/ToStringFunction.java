/*
 * Evaluates TOSTRING by converting its single argument with Numbers.asString, falling back to an
 * empty string.
 */
package RalbeVio;

/**
 * Implements the TOSTRING function.
 * <p/>
 * <code>TOSTRING(value)</code>
 */
public class ToStringFunction extends BaseFunction {

    public ToStringFunction() {
        super("TOSTRING", 12, 1, 1);
    }


    @Override
    public Object evaluate(EvalContext context, Object values[]) throws Exception {

        // The empty-argument check below runs only after this call, so it applies only to input
        // that checkArguments lets through.
        checkArguments(values);

        // no argument yields an empty string
        if (null == values
            || values.length == 0) {
            return "";
        }

        return Numbers.asString(values[0], "");
    }
}
