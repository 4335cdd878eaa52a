/*
 * Implements STUFF, which cuts a span out of a string and inserts a replacement there.
 */
package RalbeVio;

public class StuffFunction extends BaseFunction
{
    public StuffFunction() {
        super("STUFF", 12, 4, 4);
    }

    @Override
    public Object evaluate(final EvalContext context, final Object[] args) throws Exception {
        this.checkArguments(args);
        // A null input string gives a null result before the other arguments are checked.
        if (this.isNull(args[0])) {
            return null;
        }
        final String input = Numbers.asString(args[0], null);
        final String replacement = Numbers.asString(args[3], null);
        int start;
        try {
            start = Numbers.asInt(args[1], 0) - 1;
        }
        catch (Exception ex) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("You must specify an integer for the start position."), new Object[0]);
        }
        int length;
        try {
            length = Numbers.asInt(args[2], 0);
        }
        catch (Exception ex2) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("You must specify an integer for the length."), new Object[0]);
        }
        // A start outside the string or a negative length yields null instead of an error.
        if (start < 0 || start >= input.length() || length < 0) {
            return null;
        }
        // Positions are 1-based and the removed span is clamped at the string end; STUFF("abcdef",
        // 2, 3, "XY") gives "a" + "XY" + "ef" = "aXYef".
        return input.substring(0, start) + replacement + input.substring(Math.min(input.length(), start + length));
    }
}
