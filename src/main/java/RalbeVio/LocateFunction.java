/*
 * Implements LOCATE. It returns the 1-based position of operands[0] inside operands[1], optionally
 * searching from a 1-based start in operands[2], and returns null when either string operand is
 * null.
 */
package RalbeVio;

public class LocateFunction extends BaseFunction {

   private static final StringHelper helper = new StringHelper();

   public LocateFunction() {
      super("LOCATE", 4, 2, 3);
   }

   @Override
   public Object evaluate(EvalContext ctx, Object[] operands) throws Exception {
      checkArguments(operands);
      if (!isNull(operands[0]) && !isNull(operands[1])) {
         String substring = Numbers.asString(operands[0], (String)null);
         String text = Numbers.asString(operands[1], (String)null);
         String result;
         if (operands.length == 2) {
            result = helper.indexOf(text, new String[]{substring});
         } else {
            // Converts the 1-based start to 0-based and passes it as a string, so a start of 3
            // becomes "2".
            int start = Numbers.asInt(operands[2], 0) - 1;
            result = helper.indexOf(text, new String[]{substring, start + ""});
         }

         // Turns the helper's 0-based answer into a 1-based one. "4" gives 5; a result of -1
         // gives 0.
         return Numbers.asInt(result, -1) + 1;
      } else {
         return null;
      }
   }
}
