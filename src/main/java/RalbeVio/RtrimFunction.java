/*
 * Implements RTRIM: after checkArguments, the first argument is converted to a String and passed
 * to StringFunctions.trimRight.
 */
package RalbeVio;

import java.sql.Types;

public class RtrimFunction extends SqlFunction {

   public RtrimFunction() {
      super("RTRIM", Types.VARCHAR, 1, 1);
   }

   @Override
   public Object evaluate(EvalContext ctx, Object[] args) throws Exception {
      checkArguments(args);

      return StringFunctions.trimRight(ValueConverter.convert(args[0], (String) null));
   }

}
