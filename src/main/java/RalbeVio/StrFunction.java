/*
 * Formats a number as text of a fixed width: the integer part is floored and written in full, or
 * replaced by stars when it does not fit, and a half-up rounded fraction is added only when
 * decimals are requested and room remains.
 */
package RalbeVio;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class StrFunction extends BaseFunction {
   public StrFunction() {
      super("STR", 12, 1, 3);
   }

   @Override
   public Object evaluate(EvalContext context, Object[] args) throws Exception {
      this.checkArguments(args);

      double value;
      try {
         value = Numbers.toDouble(args[0], 0.0D);
      } catch (Exception e) {
         throw FunctionErrors.create("Function", FunctionErrors.localize("You must provide a number to convert."), new Object[0]);
      }

      // With only the value given, width is 10 and decimals -1, so the result is the floored
      // integer part alone: 2.9 gives "2".
      int length = 10;
      int decimals = -1;
      if(args.length > 1) {
         length = Numbers.asInt(args[1], 0);
         if(length < 0) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("You must specify a positive number for the length."), new Object[0]);
         }
      }

      // A width of exactly 0 returns null, not an empty string.
      if(length == 0) {
         return null;
      } else {
         if(args.length > 2) {
            decimals = Numbers.asInt(args[2], 0);
            if(decimals < 0) {
               throw FunctionErrors.create("Function", FunctionErrors.localize("You must provide a positive number for the decimal parameter."), new Object[0]);
            }

            if(decimals > 16) {
               decimals = 16;
            }
         }

         String sign = "";
         if(value < 0.0D) {
            sign = "-";
            value = Math.abs(value);
            --length;
         }

         long integerPart = truncateToLong(Math.floor(value));
         String text = "";
         String withPoint;
         // Example: -123 with width 3 leaves 2 columns after the sign, so the result is "**" and
         // no sign is shown.
         if(formatLong(integerPart).length() > length) {
            // the integer part does not fit: fill the whole width with stars
            while(length-- > 0) {
               text = text + "*";
            }

            return text;
         } else {
            text = formatLong(integerPart);
            length -= text.length();
            if(decimals <= 0) {
               return sign + text;
            } else if(length <= 1) {
               return sign + text;
            } else {
               // Trace for 2.5, width 6, decimals 2: "2" leaves 5 columns and the point leaves 4,
               // digitCount is min(4, 2) = 2, (0.5 + 1) * 100 = 150, and dropping the leading 1
               // gives "2.50".
               --length;
               withPoint = text + ".";
               int digitCount = Math.min(length, decimals);
               double rounded = roundHalfUp(digitCount, value % 1.0D);
               if(rounded >= 1.0D) {
                  // the fraction rounded up to a whole one: carry it into the integer part
                  rounded -= 1.0D;
                  withPoint = formatLong(integerPart + 1L) + ".";
               }
               // the added 1 keeps leading zeros of the fraction and is cut off again below
               value = (rounded + 1.0D) * Math.pow(10.0D, (double)digitCount);
               String scaled = formatLong(Math.round(value));
               return sign + withPoint + scaled.substring(1);
            }
         }
      }
   }

   private static long truncateToLong(double value) {
      Double boxed = new Double(value);
      return boxed.longValue();
   }

   private static String formatLong(long value) {
      return "" + value;
   }

   /**
    * new BigDecimal(double) takes the exact binary value, so a fraction stored just below a
    * halfway point rounds down.
    */
   private static double roundHalfUp(int scale, double value) {
      BigDecimal decimal = new BigDecimal(value);
      decimal = decimal.setScale(scale, RoundingMode.HALF_UP);
      return decimal.doubleValue();
   }
}
