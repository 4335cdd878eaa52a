/*
 * Casts a value to uppercase text through the formatter, and passes null through unchanged.
 */
package RalbeVio;

class UuidVarcharCaster implements TypeCaster {
   private ValueFormatter formatter;

   public UuidVarcharCaster(ValueFormatter formatter) {
      this.formatter = formatter;
   }

   @Override
   public Object a(Object value, CastContext context) throws Exception {
      if (value == null) {
         return null;
      } else {
         try {
            return this.formatter.a(value).toUpperCase();
         } catch (Exception e) {
            // Rewraps any formatter failure, keeping only the cause's message.
            throw new DriverException("UUID2VarcharCast", e.getMessage());
         }
      }
   }
}
