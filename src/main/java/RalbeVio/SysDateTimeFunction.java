/*
 * The SYSDATETIME built-in function, which checks its arguments and then hands evaluation to a
 * fresh SysDateTimeEvaluator on every call.
 */
package RalbeVio;

public class SysDateTimeFunction extends BaseFunction {
    public SysDateTimeFunction() {
        super("SYSDATETIME", 93, 0, 0);
    }

    @Override
    public Object evaluate(EvalContext context, Object[] args) throws Exception {
        checkArguments(args);
        return new SysDateTimeEvaluator().evaluate(context, args);
    }
}
