/*
 * Defines a function named PI that checks its parameters and then returns the double constant
 * Math.PI.
 */
package RalbeVio;

public class PiFunction extends BaseFunction
{
    public PiFunction()
    {
        super("PI", 8, 0, 0);
    }

    @Override
    public Object evaluate(EvalContext ctx, Object [] parameters)
                                   throws Exception
    {
        checkArguments(parameters);
        return Math.PI;
    }
}
