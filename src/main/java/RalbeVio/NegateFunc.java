/*
 * Implements NEGATE for numeric arguments and keeps the argument's type. Null gives null, and any
 * non-numeric type raises a function error.
 */
package RalbeVio;

import java.math.BigDecimal;

public class NegateFunc extends BaseFunction {
    public NegateFunc() {
        super("NEGATE", -99, 1, 1);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        this.checkArguments(args);
        if (this.isNull(args[0])) {
            return null;
        } else if (args[0] instanceof Short) {
            // The cast back to short wraps: -32768 negates to 32768, which becomes -32768 again.
            return Short.valueOf((short)(0 - ((Short)args[0]).shortValue()));
        } else if (args[0] instanceof Integer) {
            // The subtraction wraps in int arithmetic, so Integer.MIN_VALUE negates to itself.
            return Integer.valueOf(0 - ((Integer)args[0]).intValue());
        } else if (args[0] instanceof Long) {
            return 0L - ((Long)args[0]).longValue();
        } else if (args[0] instanceof Double) {
            return 0.0D - ((Double)args[0]).doubleValue();
        } else if (args[0] instanceof Float) {
            return 0.0F - ((Float)args[0]).floatValue();
        } else if (args[0] instanceof BigDecimal) {
            BigDecimal val = (BigDecimal)args[0];
            // The result takes the larger of the two scales, so 1.50 gives -1.50.
            return new BigDecimal("0").subtract(val);
        } else {
            throw FunctionErrors.create("Function", FunctionErrors.localize("Invalid dataTypes for Function NEGATE."), new Object[0]);
        }
    }
}
