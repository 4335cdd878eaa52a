package RalbeVio;

import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A match condition that compare two values. If it matches, the code block
 * under it will be executed.
 */
public class MatchCondition implements ChildContainer, ExecutableElement
{
  static final TagName TAG = new TagName("match", "rsb:match", "api:match", "arc:match");
	private String tagName = null;
	private ControlElement source;
	// 0: exact, 1: glob, 2: regex
	private int          mode  = 0;
	private TemplateParser   valueExpr;
	private TemplateParser   patternExpr;
  private Pattern compiled;
	private ExecutableElement elseChild;
	/**
	 * Creates a new instance.
	 * 
	 * @param control the control element that creates this instance.
	 * @throws ElementException if any error occurs.
	 */
	public MatchCondition(ControlElement control) throws ElementException
	{
		this.source = control;
		tagName = TAG.forElement(this.source);
		elseChild = null;
		
		int attrCount = 0;
		
		String type = "exact"; //$NON-NLS-2$
		
		Enumeration attrs = source.attributes.elements();
		while (attrs.hasMoreElements())
		{
			final Attribute attr = (Attribute) attrs.nextElement();
			final String key = attr.getName();
			final String value = attr.getValue();
			if (key.equalsIgnoreCase("pattern")) //$NON-NLS-2$
				patternExpr = new TemplateParser(value, source);
			else if (key.equalsIgnoreCase("type")) //$NON-NLS-2$
				type = value;
			else if (key.equalsIgnoreCase("value")) //$NON-NLS-2$
				valueExpr = new TemplateParser(value, source);
			else
			{
				throw new ElementException(
						getTagName(),
						"Unknown attribute " + key + ".",
						source);
			}
			attrCount++;
		}

		//
		// Check the mandatory attributes.
		//
		if ( (valueExpr == null)
				|| (patternExpr == null))
		{
			throw new ElementException(
					getTagName(), 
					"The attribute 'value' & 'pattern' must be specified for a " //$NON-NLS-2$
							+ getTagName() + ".", 
					source);
		}

		if (type.equals("exact")) //$NON-NLS-2$
			mode = 0;
		else if (type.equals("glob")) //$NON-NLS-2$
			mode = 1;
		else if (type.equals("regex")) //$NON-NLS-2$
			mode = 2;
		else
		{
			throw new ElementException(
					getTagName(), 
					"The attribute 'type' can only be 'exact', 'glob' or 'regex'.", 
					source);
		}
	}
	/**
	 * 
	 * <p><b>Attributes:</b><br>
	 * This method tests whether or not the specified object matches the
	 * specified pattern.
	 * <ul><li><code>type</code> The type of test it should perform. "glob" and
	 * "exact" and "regex" are supported.(default: exact)
	 * <li><code>value</code> value to compare (required)
	 * <li><code>pattern</code> pattern to compare (required)</ul>
	 * 
	 * @param context the query context on which the action has been performed.
	 * @throws DriverException if any error occurs.
	 */
	@Override
	public void process(ScriptContext context) throws DriverException
	{
    context.mark(source.kind);
    context.enter(this);
		try
		{
			if (matches(this, context))
			{
			  Enumeration children =  source.getChildren().elements();
			  while (children.hasMoreElements())
			  {
			    ControlElement child = (ControlElement) children.nextElement();
			    ExecutableElement childValue = (ExecutableElement) child.value;
			    if (childValue != null)
			      childValue.process(context);
			  }
			}
			else if (elseChild != null)
			{
				elseChild.process(context);
			}
		}
		catch (DriverException e)
		{
			context.fail(this, e);
			throw e;
		}
		finally
		{
      context.exit(this);
		}
	}
	public static boolean matches(MatchCondition matcher, ScriptContext context)
	throws DriverException
  {
		boolean matched = false;
    String value = matcher.valueExpr.evaluate(context);
    String pattern = matcher.patternExpr.evaluate(context);
    switch (matcher.mode)
    {
    case 0: // exact
      if (pattern.equals(value))
        matched = true;
      break;
    case 1: // glob
      if (Wildcards.matches(value, pattern))
        matched = true;
      break;
    case 2: // regex
      if (matcher.compiled == null || matcher.patternExpr.hasFormatters())
        matcher.compiled = Pattern.compile(pattern);
      Matcher m = matcher.compiled.matcher(value);
      if (m.find())
        matched = true;
      break;
      default:
        break;
    }
    return matched;
  }
  @Override
  public void addChild(ControlElement child)
  {
    if (child.value instanceof ElseElement)
    {
      source.removeChild(child);
      elseChild = (ElseElement) child.value;
    }
  }
  public String getTagName()
  {
    return tagName;
  }
}
