package RalbeVio;

/**
 * A built-in function to perform an if/else like condition.
 */
public class IfFunction extends ValueFunction implements ExtendedFunction
{
	@Override
	public String evaluateValue(
			String value,
			String[] parameters) throws DriverException
	{
		String ifPart = "true";
		String elsePart = "false";
		/*
		 * First parameter is compared with the value.
		 * Second parameter is returned when they are equal.
		 * Third parameter is returned otherwise.
		 */
		if (parameters.length < 1)
		{
			throw new DriverException(StringUtils.nameOf(this),
					"You must set at least one parameter.");
		}
		if (parameters.length > 1)
			ifPart = parameters[1];
		if (parameters.length > 2)
			elsePart = parameters[2];

		return value.equals(parameters[0]) ? ifPart : elsePart;
	}
}
