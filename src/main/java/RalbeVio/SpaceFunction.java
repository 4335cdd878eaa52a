/*
 * Implements SPACE, which returns a string of as many spaces as its one argument asks for.
 */
package RalbeVio;

import java.sql.Types;

public class SpaceFunction extends BaseFunction {

  public SpaceFunction() {
    super("SPACE", Types.VARCHAR, 1, 1);
  }

 @Override
 public Object evaluate(EvalContext context, Object[] params) throws Exception {
    checkArguments(params);
    if (isNull(params[0])) return null;
    // Zero or negative counts give an empty string; for example, 3 gives three spaces.
    int value = Numbers.asInt(params[0], 0);
    String result = "";

    for (; value > 0; value--) {
    	result += " ";
    }

    return result;
  }
}
