/*
 * Numeric less-than test that returns args[1] (default "true") when ref is below args[0], and
 * args[2] (default "false") otherwise; at least one argument is required.
 */
package RalbeVio;

import java.math.BigDecimal;

public class LessThanFunction extends FunctionBase implements StringFunction {
   @Override
   public String evaluate(String ref, String[] args) throws MetaDataException {
      if (args.length < 1) {
         throw new MetaDataException(CommonUtil.componentName(this), "You must set one parameter.");
      }

      String t = args != null && args.length > 1?args[1]:"true";
      String f = args != null && args.length > 2?args[2]:"false";
      // Both sides are converted with BigDecimal.ZERO passed as the fallback; with args {"5",
      // "yes", "no"}, a ref of "3" returns "yes" and "7" returns "no".
      BigDecimal nRef = NumberUtil.toDecimal(ref, BigDecimal.ZERO);
      BigDecimal arg = NumberUtil.toDecimal(args[0], BigDecimal.ZERO);
      return nRef.compareTo(arg) < 0?t:f;
   }
}
