/*
 * Evaluates TIMEFROMPARTS by building a time-of-day value from hour, minute, second, fraction and
 * precision arguments. Each argument is converted to int with its own error message, hour, minute,
 * second and precision are checked against fixed ranges, and the fraction is rescaled as a decimal
 * string to exactly precision digits. The result is a DateTimeValue on 1 January 1970.
 */
package RalbeVio;

public class TimeFromPartsFunction extends BaseFunction {

    public TimeFromPartsFunction() {
        super("TIMEFROMPARTS", 92, 5, 5);
    }

    @Override
    public Object evaluate(EvalContext evalCtxt, Object[] args) throws Exception {
        // Runs the base class argument checks before any argument is indexed, so args[0] to
        // args[4] are assumed to exist afterwards.
        this.checkArguments(args);

        // Read hour
        int h = 0;
        try {
            // The second argument of toInt is 0; a conversion failure is replaced by a formatted
            // function error, so the original cause is not rethrown.
            h = Numbers.asInt(args[0], 0);
        } catch (Exception e) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("Hour is not a valid value."), new Object[0]);
        }

        // Read minutes
        int m = 0;
        try {
            m = Numbers.asInt(args[1], 0);
        } catch (Exception e) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("Minutes is not a valid value."), new Object[0]);
        }

        // Read seconds
        int s = 0;
        try {
            s = Numbers.asInt(args[2], 0);
        } catch (Exception e) { 
            throw FunctionErrors.create("Function", FunctionErrors.localize("Seconds is not a valid value."), new Object[0]);
        }

        // Read fraction
        int f = 0;
        try {
            f = Numbers.asInt(args[3], 0);
        } catch (Exception e) { 
            throw FunctionErrors.create("Function", FunctionErrors.localize("Fraction is not valid."), new Object[0]);
        }

        // Read precision
        int p = 0;
        try {
            p = Numbers.asInt(args[4], 0);
        } catch (Exception e) { 
            throw FunctionErrors.create("Function", FunctionErrors.localize("Precision parameter is not valid."), new Object[0]);
        }
        
        // Check that the hour value is in range
        if (h < 0 || h > 23) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("Value of hour does not fall into the valid range."), new Object[0]);
        }

        // Check that the minute value is in range
        if (m < 0 || m > 59) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("Value of minute does not fall into the valid range."), new Object[0]);
        }
        
        // Check that the seconds value is in range
        if (s < 0 || s > 59) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("Value of seconds does not fall into the valid range."), new Object[0]);
        }
        
        // Check that the precision value is in range
        if (p < 0 || p > 7) {
            throw FunctionErrors.create("Function", FunctionErrors.localize("Value of precision does not fall into the valid range."), new Object[0]);
        }
        
        // The fraction is handled as its decimal text so that padding and truncation work on
        // digits, not on magnitude.
        String fractionString = "" + f;
        // Append zeros when the length of the fraction string is less than the precision value.
        if (p > fractionString.length()) {
            int count = p - fractionString.length();
            while (count > 0) {
                fractionString = fractionString + "0";
                count--;
            }
        // Get rid of characters beyond precision
        } else if (p <= 0) {
            fractionString = "";
        } else {
            // Keeps the leading p digits: f = 12345 with p = 3 gives "123"; when the length
            // already equals p, the text is unchanged.
            fractionString = fractionString.substring(0, p);
        }
        
        int fraction = 0;
        if (!PropertyUtils.isNullOrEmpty(fractionString)) {
            fraction = Integer.parseInt(fractionString);
        }
        
        // The date part is fixed, so only the time fields and the rescaled fraction vary.
        return new DateTimeValue(1970, 01, 01, h, m, s, fraction);
    }
}
