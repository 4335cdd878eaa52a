/*
 * Evaluates MASK: keeps the first start and last end characters of the string argument and writes
 * one mask character for each position between them. A null or blank value or mask gives null, and
 * a negative index is rejected before any masking.
 */
package RalbeVio;

public class MaskFunction extends BaseFunction
{
  public MaskFunction()
  {
    super("MASK", 12, 2, 4);
  }

  @Override
  public Object evaluate(EvalContext context, Object[] args)
    throws Exception
  {
    checkArguments(args);

    if ((isNull(args[0])) || (isNull(args[1]))) {
      return null;
    }
    String value = Numbers.asString(args[0], null);
    if (PropertyUtils.isBlank(value))
      return null;
    String mask_value = Numbers.asString(args[1], null);
    if (PropertyUtils.isBlank(mask_value)) {
      return null;
    }
    // The mask must be exactly one character, because it is appended once per masked position.
    if (mask_value.length() > 1) {
      throw FunctionErrors.create("Function", FunctionErrors.localize("The value for mask_character must be a single character"), new Object[0]);
    }

    int start = 0;
    int end = 0;
    if (args.length > 2) {
      start = Numbers.asInt(args[2], 0);
      if (start < 0) {
        throw FunctionErrors.create("Function", FunctionErrors.localize("You must provide a positive number for {0} index.", new Object[] { "start" }), new Object[0]);
      }
    }

    if (args.length > 3) {
      end = Numbers.asInt(args[3], 0);
      if (end < 0) {
        throw FunctionErrors.create("Function", FunctionErrors.localize("You must provide a positive number for {0} index.", new Object[] { "end" }), new Object[0]);
      }
    }

    // Example: "123456789" with start 2 and end 3 gives 9-3-2=4, so the result is "12****789".
    // When start+end covers the whole string, the value comes back unmasked.
    int maskLength = value.length() - end - start;
    if (maskLength < 1) {
      return value;
    }
    StringBuilder sb = new StringBuilder(value.substring(0, start));
    for (int i = 0; i < maskLength; i++) {
      sb.append(mask_value);
    }
    if (end > 0) {
      sb.append(value.substring(value.length() - end));
    }
    return sb.toString();
  }
}
