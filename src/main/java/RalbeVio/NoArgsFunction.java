package RalbeVio;

/**
 * A function that accepts no parameters.
 */
public class NoArgsFunction extends BaseFunction implements ExtendedFunction
{
	private static final ValueFormatter formatter = new ValueFormatter();
	@Override
	public String evaluate(String[] parameters) throws DriverException
	{
		if (parameters.length > 0)
		{
			throw ErrorFactory.create(
					StringUtils.nameOf(this),
					"No parameters are accepted.", new Object[0]);
		}
		return formatter.format("", new String[0]);
	}
}
