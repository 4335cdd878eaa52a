/*
 * Evaluates SMALLDATETIMEFROMPARTS. It converts five arguments to year, month, day, hour and
 * minutes, range-checks each one, and builds a DateTimeValue with seconds fixed at 0. A failed
 * conversion and an out-of-range value raise the same message for that part.
 */
package RalbeVio;

public class SmallDateTimeFunction extends BaseFunction
{
  public SmallDateTimeFunction()
  {
    super("SMALLDATETIMEFROMPARTS", 93, 5, 5);
  }

  @Override
  public Object evaluate(EvalContext context, Object[] args) throws Exception
  {
    checkArguments(args);

    int year = 0;
    int month = 0;
    int day = 0;
    int hour = 0;
    int minutes = 0;
    // Each part is converted in its own try, so the error names the part that failed instead of
    // passing on the conversion exception.
    try {
      year = Numbers.asInt(args[0], 0);
    }
    catch (Exception e) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Year is not a valid value."), new Object[0]);
    }
    try {
      month = Numbers.asInt(args[1], 0);
    }
    catch (Exception e) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Month is not a valid value."), new Object[0]);
    }
    try {
      day = Numbers.asInt(args[2], 0);
    }
    catch (Exception e) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Day is not a valid value."), new Object[0]);
    }
    try {
      hour = Numbers.asInt(args[3], 0);
    }
    catch (Exception e) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Hour is not a valid value."), new Object[0]);
    }

    try
    {
      minutes = Numbers.asInt(args[4], 0);
    }
    catch (Exception e) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Minutes is not a valid value."), new Object[0]);
    }

    // Year has only a lower bound here; for example, both 0 and 9999 pass.
    if (year < 0) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Year is not a valid value."), new Object[0]);
    }

    if ((month < 1) || (month > 12)) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Month is not a valid value."), new Object[0]);
    }

    // Day is checked against 1 to 31 regardless of month, so month 2 with day 30 passes this step.
    if ((day < 1) || (day > 31)) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Day is not a valid value."), new Object[0]);
    }

    if ((hour < 0) || (hour > 23)) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Hour is not a valid value."), new Object[0]);
    }

    if ((minutes < 0) || (minutes > 59)) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("Minutes is not a valid value."), new Object[0]);
    }

    // Seconds are always 0, so the result has minute precision.
    return new DateTimeValue(year, month, day, hour, minutes, 0);
  }
}
