/*
 * Evaluates LEFT by returning the first count characters of the source string. Either argument
 * being null gives null, and a negative count raises a formatted error.
 */
package RalbeVio;

/**
 * Implements the LEFT function.
 * <p/>
 * <code>LEFT(source, count)</code>
 */
public class LeftFunction extends BaseFunction {
    public LeftFunction() {
        super("LEFT", 12, 2, 2);
    }


    @Override
    public Object evaluate(EvalContext context, Object values[]) throws Exception {

        checkArguments(values);

        // a null argument yields null
        if (isNull(values[0])
                || isNull(values[1])) {
            return null;
        }

        String source = Numbers.asString(values[0], (String)null);
        int count     = Numbers.asInt(values[1], 0);

        if (count < 0) {
            throw FunctionErrors.create("Function",
                    FunctionErrors.localize("The count value requires a positive number."), new Object[0]);
        }

        // Math.min keeps short strings whole: "abcdef" with 3 gives "abc", "ab" with 5 gives "ab",
        // and a count of 0 gives an empty string.
        return source.substring(0, Math.min(source.length(), count));
    }
}
