/*
 * Implements RTRIM: after checkArguments, the first argument is converted to a String and passed
 * to StringFunctions.trimRight.
 */
package RalbeVio;

import java.sql.Types;

public class RtrimFunction extends BaseFunction {

   public RtrimFunction() {
      super("RTRIM", Types.VARCHAR, 1, 1);
   }

   @Override
   public Object evaluate(EvalContext ctx, Object[] args) throws Exception {
      checkArguments(args);

      return StringFunctions.trimRight(Numbers.asString(args[0], (String) null));
   }

}
