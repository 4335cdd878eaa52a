/*
 * Represents a mode number 0, 1 or 2 as one of three shared instances; a() returns the number, and
 * fromValue maps it back, giving null for any other value.
 */
package RalbeVio;

public class ProtocolMode implements NumericValue {
   static ProtocolMode ZERO = new ProtocolMode(0);
   static ProtocolMode ONE = new ProtocolMode(1);
   static ProtocolMode TWO = new ProtocolMode(2);
   private final int value;

   ProtocolMode(int value) {
      this.value = value;
   }

   @Override
   public int a() {
      return this.value;
   }

   public static ProtocolMode fromValue(int value) {
      switch (value) {
         case 0:
            return ZERO;
         case 1:
            return ONE;
         case 2:
            return TWO;
         default:
            return null;
      }
   }
}
