/*
 * Rejects any parameter and otherwise returns what the shared formatter yields for an empty value
 * with no arguments.
 */
package RalbeVio;

/**
 * A function that accepts no parameters.
 */
public class NoArgsFunction extends AbstractFunction implements ExtendedFunction, FormatFunction
{
	private static final ValueFormatter formatter = new ValueFormatter();
	@Override
	public String evaluate(String[] parameters) throws DriverException
	{
		// An empty array passes, while even one parameter raises the error.
		if (parameters.length > 0)
		{
			throw FunctionErrors.create(
					StringUtils.nameOf(this),
					"No parameters are accepted.", new Object[0]);
		}
		return formatter.format("", new String[0]);
	}
}
