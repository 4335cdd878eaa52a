package RalbeVio;

public class ParameterGroup implements Copyable
{
	private final NodeList<Parameter> fallbackParams;
	private final NodeList<Parameter> params;
	private final String label;
	private final String alias;
	public ParameterGroup(String label, NodeList<Parameter> params)
	{
		this(label, null, params, null);
	}
	public ParameterGroup(String label, String alias, NodeList<Parameter> params, NodeList<Parameter> fallbackParams)
	{
		this.label = label;
		this.alias = alias;
		this.params = params;
		this.fallbackParams = fallbackParams;
	}
	public NodeList<Parameter> getFallbackParams()
	{ return fallbackParams; }
	public NodeList<Parameter> getParams()
	{ return params; }
	/**
	 * Gets the string alias of parameter group.
	 */
	public String getAlias()
	{
		return alias;
	}
	/**
	 * Gets the string label of parameter group.
	 */
	public String getLabel()
	{
		return label;
	}
	@Override
	public Object clone()
	{
		return new ParameterGroup(
				label,
				alias,
				params == null ? null : (NodeList<Parameter>) params.clone(),
						fallbackParams == null ? null : (NodeList<Parameter>) fallbackParams.clone());
	}
}
