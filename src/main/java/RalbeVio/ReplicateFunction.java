/*
 * Evaluates REPLICATE by joining count copies of the source string, with count capped by the
 * context's defaultcolumnsize value.
 */
package RalbeVio;

/**
 * Implements the REPLICATE function.
 * <p/>
 * <code>REPLICATE(source,count)</code>
 */
public class ReplicateFunction extends BaseFunction {

    public ReplicateFunction() {
        super("REPLICATE", 12, 2, 2);
    }


    @Override
    public Object evaluate(EvalContext context, Object values[]) throws Exception {

        checkArguments(values);

        // a null source yields an empty string
        if (isNull(values[0])
                ) {
            return "";
        }

        int count = Numbers.asInt(values[1], 0) ;
        int max = (Integer)context.getValue("defaultcolumnsize");

        // The upper-bound check runs before the lower one, so a negative count is never rejected
        // here. It falls through to the null result below, unlike a null source, which gives an
        // empty string.
        if(count > max) {
            throw FunctionErrors.create("Function",
                    FunctionErrors.localize("The count ({0}) is greater than the max column size ({1}).",
                            new Object[]{count + "", max + ""}), new Object[0]);
        }

        if(count < 1) {
            return null;
        }

        StringBuffer sb = new StringBuffer();
        String stringToReplicate = Numbers.asString(values[0], (String)null);

        // Each pass appends one copy: "ab" with count 3 gives "ababab".
        while (count > 0) {
            sb.append(stringToReplicate);
            count--;
        }

        return sb.toString();
    }
}
