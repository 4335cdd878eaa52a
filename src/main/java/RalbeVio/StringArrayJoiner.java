/*
 * Joins array values into one string, using the first argument as the separator and a single space
 * when no argument is given.
 */
package RalbeVio;

public class StringArrayJoiner implements ArrayFunction
{
   @Override
   public String a(String[] values, String[] args) throws DriverException 
   {
      String separator = " ";
      
      // A null array is rejected, while an empty array returns an empty string.
      if (values == null) 
      {
         throw new DriverException(StringUtils.getClassName(this), "The attribute must exist for it to be exploded.");
      } else {
         if (args != null && args.length > 0) {
            separator = args[0];
         }

         // Example: values ["a","b","c"] with args ["-"] give "a-b-c". A null element is appended
         // as "null".
         StringBuilder builder = new StringBuilder();

         for(int i = 0; i < values.length; ++i) {
            if (i != 0) {
               builder.append(separator);
            }

            builder.append(values[i]);
         }

         return builder.toString();
      }
   }
}
