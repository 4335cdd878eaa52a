/*
 * Scalar function that encodes a string into bytes using a named charset. It returns an empty byte
 * array when either argument is null. It rejects a first argument that is not a String, or a
 * second that is neither a String nor a char array. Otherwise it passes the string and the
 * resolved Charset to TextEncoder.
 */
package RalbeVio;

import java.nio.charset.Charset;

public class TextEncodeFunction
extends BaseFunction
{
    public TextEncodeFunction() {
        super("TEXT_ENCODE", -3, 2, 2);
    }

    @Override
    public Object evaluate(final EvalContext ctx, Object[] args) throws Exception {
        checkArguments(args);
        if (isNull(args[0]) || isNull(args[1])) {
            return new byte[0];
        }
        if (!(args[0] instanceof String)) {
            throw ExceptionFactory.newException(new ErrorInfo.Builder().code(327684).message("TEXT_ENCODE requires a String as the first input.").build());
        }
        if (args[1] instanceof char[]) {
            // The converted String is written back into args, so the caller's array holds a String
            // in that slot afterwards.
            args[1] = new String((char[])args[1]);
        }
        if (!(args[1] instanceof String)) {
            throw ExceptionFactory.newException(new ErrorInfo.Builder().code(327684).message("TEXT_ENCODE requires a Charset name as the second input.").build());
        }
        // Charset.forName throws for an illegal or unsupported name, so an unknown charset fails
        // here before any encoding happens.
        final Charset charSet = Charset.forName((String)args[1]);
        return new TextEncoder().encode(args[0], charSet, new byte[0]);
    }
}
