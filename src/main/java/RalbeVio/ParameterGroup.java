/*
 * Pairs a label and an optional alias with a parameter list and an optional fallback list. The
 * constructor only stores references, and clone builds a new group with the same label and alias,
 * calling clone on each list that is not null.
 */
package RalbeVio;

public class ParameterGroup implements Cloneable
{
	private final ExprList<Expression> fallbackParams;
	private final ExprList<Expression> params;
	private final String label;
	private final String alias;
	public ParameterGroup(String label, ExprList<Expression> params)
	{
		// The two-argument form leaves alias and fallback list null, so callers of getAlias and
		// getFallbackParams must handle null.
		this(label, null, params, null);
	}
	public ParameterGroup(String label, String alias, ExprList<Expression> params, ExprList<Expression> fallbackParams)
	{
		this.label = label;
		this.alias = alias;
		this.params = params;
		this.fallbackParams = fallbackParams;
	}
	public ExprList<Expression> getFallbackParams()
	{ return fallbackParams; }
	public ExprList<Expression> getParams()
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
	/**
	 * A null list stays null in the copy; the label and alias strings are shared because strings
	 * are immutable.
	 */
	@Override
	public Object clone()
	{
		return new ParameterGroup(
				label,
				alias,
				params == null ? null : (ExprList<Expression>) params.clone(),
						fallbackParams == null ? null : (ExprList<Expression>) fallbackParams.clone());
	}
}
