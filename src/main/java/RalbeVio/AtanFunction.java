/*
 * Computes the arctangent of one numeric argument given as text and returns the result in radians
 * as a string. Any other argument count raises an error.
 */
package RalbeVio;

/**
 * Get the atan of a number
 */
public class AtanFunction extends AbstractFunction implements FormatFunction {
   @Override
   public String evaluate(String[] args) throws DriverException {
      if (args.length != 1) {
         throw FunctionErrors.create("ATAN", "You must set one parameter.");
      }
      double[] dargs = new double[1];
      if (!NumberUtils.parseDouble(args[0], dargs)) {
         NumberUtils.invalidNumber("ATAN", args[0]);
      }
      return "" + Math.atan(dargs[0]);
   }
}
