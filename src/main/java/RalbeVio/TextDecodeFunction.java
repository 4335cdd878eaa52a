/*
 * SQL TEXT_DECODE function that turns a byte array into a String using a charset named by the
 * second argument.
 */
package RalbeVio;

import java.nio.charset.Charset;

public class TextDecodeFunction extends BaseFunction {

  public TextDecodeFunction() {
    super("TEXT_DECODE", 12, 2, 2);
  }

  @Override
  public Object evaluate(EvalContext context, Object[] args) throws Exception {
    checkArguments(args);

    if (isNull(args[0]) || isNull(args[1])) {
      return null;
    }

    // The argument types are checked in order, bytes first and charset name second, and each
    // failure has its own message.
    if (!(args[0] instanceof byte[])) {
      throw ExceptionFactory.newException(new ErrorInfo.Builder()
          .code(327684)
          .message("TEXT_DECODE requires a binary array as the first input.")
          .build());
    }

    if (!(args[1] instanceof String)) {
      throw ExceptionFactory.newException(new ErrorInfo.Builder()
          .code(327684)
          .message("TEXT_DECODE requires a Charset name as the second input.")
          .build());
    }

    // Charset.forName throws for a charset name that is illegal or not supported.
    Charset charset = Charset.forName((String) args[1]);

    return new String((byte[]) args[0], charset);
  }
}
