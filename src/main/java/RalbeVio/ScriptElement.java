/*
 * Models a script section of a code page. The constructor reads attributes, and addChild sorts
 * child elements into info, cache, restrict conditions, finally block, error handlers,
 * per-language text and nested scripts, removing most of them from the control tree. process
 * either hands off to a lone nested script or runs execute inside mark, enter and exit on the
 * context. execute registers the info, checks restrict conditions against the HTTP context,
 * filters by HTTP method and operation, then runs the children or passes assembled script text to
 * a language handler, wrapped by cache begin and end and the finally block. Info requests write
 * the info instead of running anything.
 */
package RalbeVio;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <p><b>Definition:</b><br>
 * Script element defines the script section in a code page. It holds the
 * script code, restrict conditions, cache, info and finally sections, and
 * runs when the called operation matches its operation.
 * </p>
 * 
 * <p><b>Attributes</b><br>
 * <ul><li>method-comma-separated HTTP methods it runs for</li>
 * <li>lang...-language the script is handed to</li>
 * <li>js / python...-inline script source for that language</li>
 * <li>operation-service action (default "*")</li></ul>
 */
public class ScriptElement implements ChildContainer, ExecutableElement 
{
	/**
	 * These are plain ints; execute uses RESULT_OK, RESULT_NONE and RESULT_AUTH as its allow and
	 * authentication flags.
	 */
	private static int RESULT_DENIED = 3;
	private static int RESULT_OK = 1;
	private static int RESULT_NONE = 0;
	private static int RESULT_AUTH = 5; 
	private static int RESULT_FLAG = 4; 
	private static int RESULT_PENDING = 2; 
  static final TagName TAG = new TagName("script", "rsb:script", "api:script", "arc:script");
  private String displayName = null;
	/**
	 * Set by addChild from a cache child; getCache falls back to a lone nested script's cache
	 * while this is null.
	 */
	private CacheElement cache = null;
	/**
	 * ErrorHandler children gathered by addChild and tried in order by handleError.
	 */
	private Vector authHandlers = new Vector();
	/**
	 * Text from ScriptAttribute children keyed by name, with repeated names concatenated;
	 * appendScript reads the entry for the script language.
	 */
	private Hashtable extraAttributes = new Hashtable();
	/**
	 * Turned off when execute creates an implicit info, which then skips parsing request input
	 * into the item.
	 */
	private boolean executeScript = true;
	/**
	 * "*" lets every operation run in execute; any other value must equal the script path.
	 */
	public String operation = "*"; //$NON-NLS-2$
	/**
	 * Inline source from a js or python attribute; when non-empty it replaces the text children as
	 * the script body.
	 */
	private String languageScript = null;
	/**
	 * Nested ScriptElement values added by addChild; their method filters feed the info's method
	 * list.
	 */
	public Vector children = new Vector();
	/**
	 * When null the child elements run directly; otherwise the script text goes to a handler named
	 * after this value.
	 */
	public String language = null;
	private ControlElement source;
	/**
	 * RestrictCondition objects of type 0; one passing condition is enough to grant access.
	 */
	private Vector conditions = new Vector();
	/**
	 * Lowercased, comma-separated HTTP methods; null lets every method run.
	 */
	private String methodFilter = null; 
	private ScriptInfo info = null;
	private FinallyElement finallyBlock = null;
  private String scriptPath =  null;
  private String label = null;
  
	/**
	 * Creates a script element content handler.
	 */
	public ScriptElement() 
	{
	  // No control element is set, so source stays null: executeChildren does nothing, getCache
	  // returns null and execute treats the element as a direct call.
	  displayName = TAG.forPrefix("");
	}

  /**
   * Creates a script element content handler.
   * 
	 * @param source the control element that creates this element.
   * @throws ElementException if any error occurs.
   */
	public ScriptElement(ControlElement source) throws ElementException
	{
	  this.source = source;
	  displayName = TAG.forElement(this.source);
    // The path keys the shared info map and is compared with the operation and with the requested
    // resource path.
    scriptPath = this.source.meta.path;
    if (this.source.getParent() != null)
    {
      // A script with a parent must sit directly inside another script; the parent is validated
      // first and any other parent kind is rejected.
      ElementValidator.validate(this.source.getParent());
      if (!(this.source.getParent().value instanceof ScriptElement))
      {
        throw new ElementException(getDisplayName(), //$NON-NLS-2$
            getDisplayName() + " can not be used here.", this.source);
      }
    }
    int attrCount = 0;
		Enumeration attrs = this.source.attributes.elements();
		while (attrs.hasMoreElements())
		{
			final Attribute attr = (Attribute) attrs.nextElement();
			String key = attr.getName();
			String value = attr.getValue();
			
			// Key matching differs: "method" and "operation" ignore case, while the "lang", "js"
			// and "python" checks are case-sensitive, so "language" sets only the language and
			// "JS" falls through to the error.
			if (key.equalsIgnoreCase("method")) //$NON-NLS-2$
				methodFilter = value.toLowerCase();
			else if (key.startsWith("lang")) //$NON-NLS-2$
				language = value;
      else if (key.equals("js")) //$NON-NLS-2$
      {
        languageScript = value;
				language = "js"; //$NON-NLS-2$
      }
			else if (key.startsWith("python")) //$NON-NLS-2$
      {
        languageScript = value;
				// The whole key becomes the language, e.g. "python3", and so also the prefix of
				// the handler name.
				language = key;
      }
			else if (key.equalsIgnoreCase("operation")) //$NON-NLS-2$
			{
				operation = value;
			}
			else
			{
			  throw new ElementException(getDisplayName(),
			      "Unknown attribute \"" + key + "\".", this.source);
			}
			attrCount++;
		}
    
		// When a cache is already set, nested scripts lacking one inherit it, and this element
		// drops its own copy if it has any nested scripts.
		if (cache != null)
		{
		  int i = 0;
		  for (; i <children.size(); i++)
		  {
		    ScriptElement e  = (ScriptElement) children.elementAt(i);
		    if (e.cache == null)
		      e.cache = cache;
		  }
		  if (i > 0)
		    cache = null;
		}
	}
	
	/**
	 * Adds a restrict condition that decides whether the current user can
	 * access this script resource.
	 * 
	 * @return false if the condition's type is not accepted here.
	 */
	public boolean addCondition(RestrictCondition condition)
	{
		// Only type 0 conditions are kept; a false return leaves the child in the tree, since
		// addChild removes only accepted conditions.
		if (condition.type != 0)
			return false;
		conditions.addElement(condition);
		return true;
	}
	/**
	 * Executes the script content, or hands it over to the single nested
	 * script when this element declares no info, restrictions, finally section
	 * or error handlers.
	 * 
	 * @throws DriverException if any error occurs.
	 */ 
	@Override
	public void process(ScriptContext context) throws DriverException
	{
	  // A single nested script runs in place of one with nothing of its own to apply.
	  ScriptElement parent = findParentScript();
	  // findParentScript returns the lone nested script only when this element has no info,
	  // conditions, finally block or error handlers; that script then does all the marking,
	  // entering and exiting.
	  if (parent != null)
	  {
	    parent.process(context);
	    return;
	  }
	  
    // exit sits in finally so each enter is matched even on failure; failures are reported through
    // fail before being rethrown.
    context.mark(source.kind);
    context.enter(this);
    try
		{
      execute(this, context);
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
	
  public static void execute(ScriptElement element, ScriptContext context)
  throws DriverException
  {
    // With no info child, an implicit info is made from the display name and path, and
    // executeScript is turned off so request input is not parsed.
    if (element.info == null)
    {
      element.info = new ScriptInfo(
          element.getDisplayName(), TextUtil.nullToEmpty(element.scriptPath));
      element.info.implicit = true;
      element.executeScript = false;
    }

    // An info declared without a path takes the script path.
    if (element.info.path == null
        || element.info.path.equals(""))
      element.info.path = TextUtil.nullToEmpty(element.scriptPath);
    // Only the first info registered for a path is kept in the shared state map.
    if (context.state.infos.get(
        TextUtil.nullToEmpty(element.scriptPath)) == null)
    {
      context.state.infos.put(
          TextUtil.nullToEmpty(element.scriptPath), element.info);
    }

    // allow drops to NONE only when conditions exist; the first passing condition restores OK, and
    // failing ones leave behind the last non-empty message and prompt.
    int allow = RESULT_OK;
    int isAuthRequired = RESULT_OK;

    if(element.conditions.size() > 0)
      allow = RESULT_NONE;

    // Check the restrict conditions.
    String failedMessage = "";
    String failedPrompt = "";
    Enumeration esm = element.conditions.elements();
    while (esm.hasMoreElements())
    {
      final RestrictCondition condition = (RestrictCondition) esm.nextElement();
      if (condition.check(context) )
      {
        allow = RESULT_OK;
        break;
      }
      else
      {
        if (!TextUtil.isEmpty(condition.getMessage()))
          failedMessage = condition.getMessage();
        if (!TextUtil.isEmpty(condition.getPrompt()))
          failedPrompt = condition.getPrompt();
      }
    }
    
    // Find out whether the condition is to allow or deny.
    esm = element.conditions.elements();
    // Any condition with allow false marks the section as needing authentication, which is acted
    // on only when access was granted.
    while (esm.hasMoreElements())
    {
      final RestrictCondition condition = (RestrictCondition) esm.nextElement();
      if (!condition.allow)
      {
        isAuthRequired = RESULT_AUTH;
        break;
      }
    }

    HttpContext httpContext = HttpContextHolder.current();
    // Denied access: with no response it throws directly; an authenticated user gets 403; anyone
    // else gets 401 unless an error status other than 401 is already set, so an existing 500
    // stays, and the response is committed before a ResponseException ends the request.
    if (allow == RESULT_NONE)
    {
      if (httpContext == null
          || httpContext.getResponse() == null)
      {
        throw new ElementException(
            TagName.sibling(element.getDisplayName(), "restrict"), //$NON-NLS-2$
            "This user is not allowed access to the requested resource."
                + failedMessage,
            element.source);
      }
      else
      {
        if (httpContext.getUser() != null
            && httpContext.isAuthenticated())
        {
          httpContext.getResponse().setStatus(403, "Forbidden."); 
          throw new ElementException(
              TagName.sibling(element.getDisplayName(), "restrict"), //$NON-NLS-2$
              "User [" //$NON-NLS-2$
                  + (TextUtil.isEmpty(httpContext.getUser()) ? "No User" : httpContext.getUser()) //$NON-NLS-2$
                  + "] is not allowed to access to this resource. " //$NON-NLS-2$
                  + failedMessage,
              element.source);
        }
        else
        {
          if (httpContext.getResponse().getStatus() >= 400
              && httpContext.getResponse().getStatus() != 401)
          {
          }
          else
          {
            httpContext.getResponse().setStatus(
                401, "Access denied. " + failedMessage);
          }
          httpContext.getResponse().commit();
          throw new ResponseException(
              new ElementException(TagName.sibling(element.getDisplayName(), "restrict"), //$NON-NLS-2$
              "Authentication is required for access to this resource. " + failedMessage,
              element.source));
        }
      }
    }
    else if (isAuthRequired == RESULT_AUTH)
    {
      // When the requested resource path equals the script path ignoring case, a 401 is set and
      // committed, yet execution continues below.
      String typedUser = ""; //$NON-NLS-2$
      if (httpContext != null
          && httpContext.getRequest() != null)
      {
        typedUser = TextUtil.nullToEmpty(httpContext.getRequest().getResourcePath()).toLowerCase();
        if (TextUtil.nullToEmpty(element.scriptPath).toLowerCase().equals(typedUser))
        {
          httpContext.getResponse().setStatus(401, "Access denied");
          httpContext.getResponse().commit();
        }
      }
    }
    
    // Matching ignores case, so with filter "get,post" a POST request runs while a PUT returns
    // quietly without error.
    final String method = 
      context.getItem().get("data:httpmethod"); //$NON-NLS-2$
    if (element.methodFilter != null && method != null)
    {
      final String[] methods = Tokens.split(
          element.methodFilter, ",", true, false); //$NON-NLS-2$
      boolean supported = false;
      for (int i = 0; i < methods.length; i++)
      {
        if (StringUtils.equalsIgnoreCase(
            methods[i], method))
          supported = true;
      }
      if (!supported)
        return;
    }

    // The info's method list is built only while empty, joining nested filters with ", ".
    if (StringUtils.isEmpty(element.info.getMethods()))
    {
      String methods = ""; //$NON-NLS-2$
      for (int i = 0; i < element.children.size(); i++)
      {
        ScriptElement se = (ScriptElement) element.children.elementAt(i);
        if (se.methodFilter != null && !se.methodFilter.equals(""))
        {
          if (!methods.equals(""))
            methods += ", "; //$NON-NLS-2$
          methods += se.methodFilter;
        }
      }
      element.info.setMethods(methods);
    }
    
    
    // If it is a direct call or the called operation matches.
    // A direct call will not involve sub-operations.
    if (element.source == null 
        || element.source.getParent() == null
        || element.source.getParent().getName().equals(TagName.sibling(element.getDisplayName(), "connector")) //$NON-NLS-2$
        || element.operation.equals("*") || element.scriptPath.equals(element.operation)) //$NON-NLS-2$
    {
      // Info requests don't execute the script.
      if (context.state.action == null || !context.state.action.equals("info")) //$NON-NLS-2$
      {
        // Reached only for a direct call, a connector parent, an operation of "*" or one equal to
        // the script path, and an action other than info.
        try
        {
          if (element.cache != null)
          {
            element.cache.begin(context);
            // A cache hit returns before input parsing and execution, skipping cache end, while
            // the finally block still runs.
            if (element.cache.isCached())
              return;
          }
          
          if (element.executeScript)
          {
            String errorMessage = null;
            ResultValue data = null;
            // Paths ending in .rsd or .rsc parse structured input; other paths parse plain
            // parameters.
            if (element.scriptPath != null &&
                (element.scriptPath.endsWith(".rsd") || //$NON-NLS-2$
                 element.scriptPath.endsWith(".rsc"))) //$NON-NLS-2$
              data = element.info.parseInput(context.getRequest(), context);
            else
              data = element.info.parseParameters(context.getRequest(), context);
            
            ResultValue tempDataset = context.getNamedItem("_input"); //$NON-NLS-2$
            final ResultValue qmv = context.getItem();
            
            // Info keys and values are parallel vectors read at the same index and copied into the
            // current item.
            for(int i = (0); i >=0 && i < element.info.keys.size(); i++)
            {
              qmv.add(
                  (String)element.info.keys.elementAt(i), 
                  (String)element.info.values.elementAt(i));
            }
            
            // With resetInput the _input item is unnamed and cleared before merging, so values
            // from an earlier step do not remain.
            if (context.getOptions().resetInput)
            {
              tempDataset.setName((String) null);
              tempDataset.clear();
            }
            tempDataset.merge(data);
          }

          if (element.language == null)
          {
            // A ReturnException ends the children early without error; other failures go to the
            // error handlers and are rethrown only if none handles them, with non-driver
            // exceptions first wrapped as a "system" error.
            try
            {
              element.executeChildren(context);
            }
            catch (ReturnException
                  ex) {
              }
            catch (DriverException ex)
            {
              if (!element.handleError(
                  ex, context))
              {
                throw ex;
              }
            }
            catch (Exception ex)
            {
              final DriverException de = 
                  new DriverException(
                      "system", ErrorText
                          .describe(ex));
              if (!element.handleError(
                  de, context))
              {
                throw de;
              }
            }
          }
          else
          {
            if (element.source == null)
            {
              // Language scripts need the control element because their body comes from its text
              // children.
              throw new DriverException(element.getDisplayName(),
              "Compiled script doesn't support language attribute.");
            }

            // A language without a dot gets "Execute" appended, e.g. "js" calls "jsExecute", while
            // a dotted name is used unchanged.
            String handler = element.language;
            if (element.language.indexOf('.') == -1)
              handler += "Execute"; //$NON-NLS-2$
              
              final StringBuffer script = new StringBuffer();
            // Per-language text from outer scripts comes first, then this element's own, then the
            // body.
            element.appendScript(script, element.language);

            Vector children = element.source.getChildren();
            if (element.languageScript != null
                && !element.languageScript.equals(""))
            {
              script.append(element.languageScript);
            }
            else
            {
              for (Enumeration e = children.elements(); e.hasMoreElements(); )
              {
                ControlElement c = (ControlElement) e.nextElement();
                // Text children are marked raw before rendering and appended in document order.
                if (c.value instanceof TextElement)
                {
                  TextElement s = (TextElement) c.value;
                  s.raw = true;
                  script.append(TextElement.render(s, null));
                }
              }
            }

            // The handler receives the script under the display name, the file name and the info's
            // default prefix, with the current item merged in last.
            ResultValue data = new ResultValue();
            data.set(element.getDisplayName(), script.toString());
            data.set("_rsbfile", context.state.fileName); //$NON-NLS-2$
            if (element.info != null)
            {
              data.set(TagName.sibling(element.getDisplayName(), "defaultprefix"), //$NON-NLS-2$
                  element.info.getDefaultPrefix());
            }
            data.merge(context.getItem());
            context.call(handler, null, null, null, data);
          }
          
          if (element.cache != null)
            element.cache.end(context, (Exception) null);
        }
        catch (Exception ex)
        {
          // The cache is ended with the failure, and non-driver exceptions are wrapped under this
          // element's display name.
          if (element.cache != null)
            element.cache.end(context, ex);
          if (ex instanceof DriverException) 
          {
            throw (DriverException) ex;
          }
          else
          {
            throw new DriverException(element.getDisplayName(),
                ex.getMessage(), ex);
          }
        }
        finally
        {
          // runFinally runs after success, failure and a cache hit alike.
          element.runFinally(context);
        }
      }
      else
      {
        // For an info action the info is written instead of executed; iqy and wsdl formats get a
        // generic info when none exists, other formats fail.
        if (element.info != null)
          element.info.writeInfo(context);
        else
        {
          String operation = context.state.format;
          if (operation != null
              && (operation.equals("iqy") || operation.equals("wsdl") //$NON-NLS-2$
                  ))
          {
            new ScriptInfo(element.getDisplayName(), "rsbscript"). //$NON-NLS-2$
                writeInfo(context);
          }
          else
          {
            throw new ElementException(element.getDisplayName(),
                "Info is not available for the called operation.",
                element.source);
          }
        }
        // Clearing the action lets a later check in the same state run scripts again.
        context.state.action = null; // reset it.
      }
    }
  }
	/**
	 * Execute the child control element.
	 * @throws DriverException if any error occurs.
	 */
	protected void executeChildren(ScriptContext scriptContext)
	throws DriverException
	{
	  if (source == null)
	    return;
	  Enumeration children = source.getChildren().elements();
	  while (children.hasMoreElements())
	  {
	    ControlElement child = (ControlElement) children.nextElement();
	    ExecutableElement childValue = (ExecutableElement) child.value;
	    // Child elements without an executable value are skipped.
	    if (childValue != null)
	      childValue.process(scriptContext);
	  }
	}
	/**
  * Does finally blocks.
	 * @param context the execution context.
	 * @throws DriverException if any error occur.
	 */
	protected void runFinally(ScriptContext context) throws DriverException
	{
    if (finallyBlock != null)
       finallyBlock.process(context);
	}
	/*
	 * Passes the error to the registered error handlers; returns whether one
	 * of them handled it.
	 */
	protected boolean handleError(DriverException e, 
	        ScriptContext context) throws DriverException
	{
		// Each handler gets the error before handling, and the first that reports it handled stops
		// the loop.
		boolean handled = false;
		for (int i = 0; i < authHandlers.size(); i++)
		{
			final ErrorHandler handler = 
        (ErrorHandler) authHandlers.elementAt(i);
			handler.setError(e);
			handler.handle(context);
			if (handler.isHandled())
			{
				handled = true;
				break;
			}
		}

		return handled;
	}
  private void appendScript(StringBuffer sb, String language)
  {
    // Recursing into the parent first puts the outermost script's text ahead of inner ones.
    if (source.getParent() != null)
    {
      ControlElement parent = source.getParent();
      if (parent.value != null
          && parent.value instanceof ScriptElement)
      {
        ScriptElement se = (ScriptElement) parent.value;
        se.appendScript(sb, language);
      }
    }
    if (extraAttributes.get(language) != null)
      sb.append((String) extraAttributes.get(language));
  }
	public CacheElement getCache()
	{
	  if (source == null)
	    return null;
	  
	  Vector children = source.getChildren();
	  // Delegates recursively to a lone nested script when this element has no cache of its own.
	  if (cache == null && children.size() == 1
	      && ((ControlElement) children.elementAt(0)).value
	          instanceof ScriptElement)
	  {
	    ScriptElement child = (ScriptElement) ((ControlElement) children.elementAt(0)).value;
	    return child.getCache();
	  }
	  return cache;
	}
	
	/**
	 * Gets the script info, filled with the method filters of the nested
	 * scripts.
	 */
	public ScriptInfo getInfo()
	{
    if (source != null)
    {
      Vector children = source.getChildren();
      // Uses the same lone-child delegation as getCache; otherwise the method list is rebuilt on
      // each call and each nested filter is also added to the info with its source element.
      if (info == null && children.size() == 1
          && ((ControlElement) children.elementAt(0)).value
              instanceof ScriptElement)
      {
        ScriptElement child = (ScriptElement) ((ControlElement) children.elementAt(0)).value;
        return child.getInfo();
      }
      if (info == null)
        return info;
      String methods = ""; //$NON-NLS-2$
      for (int i = 0; i < this.children.size(); i++)
      {
        ScriptElement se = (ScriptElement) this.children.elementAt(i);
        if (se.methodFilter != null && !se.methodFilter.equals(""))
        {
          if (!methods.equals(""))
            methods += ", "; //$NON-NLS-2$
          methods += se.methodFilter;
          
          info.addMethod(se.methodFilter, se.source);
        }
      }
      info.setMethods(methods);
    }
		return info;
	}
  /**
   * Gets script path.
   * @return the scriptPath.
   */
  public String getScriptPath()
  {
    return scriptPath;
  }
  @Override
  public void addChild(ControlElement child)
  throws ElementException
  {
    // Most recognized children are removed from the control tree so executeChildren does not run
    // them; nested scripts and script attributes stay in it.
    if (child.value instanceof ErrorHandler)
    {
      source.removeChild(child);
      authHandlers.addElement(child.value);
    }
    else if (child.value instanceof InfoElement)
    {
      if (info != null)
        throw new ElementException(getDisplayName(),
            TagName.sibling(getDisplayName(), "info") + " can not be repeated within a " + //$NON-NLS-2$ //$NON-NLS-4$
                getDisplayName() + " section.", source);
      info = ((InfoElement) child.value).toInfo();
      // Users or roles named in the info become a restrict condition tied to this script's path.
      if (info != null && (! TextUtil.isEmpty(info.users)
            || ! TextUtil.isEmpty(info.roles)))
      {
        addCondition(new RestrictCondition(info.users, info.roles, getSourcePath()));
      }
      source.removeChild(child);
    }
    else if (child.value instanceof ScriptElement)
    {
      ScriptElement se = (ScriptElement) child.value;
      children.addElement(se);
    }
    else if (child.value instanceof CacheElement)
    {
      if (cache != null)
        throw new ElementException(getDisplayName(),
            TagName.sibling(getDisplayName(), "cache") + " can not be repeated within a " + //$NON-NLS-2$ //$NON-NLS-4$
                getDisplayName() + " section.", source);
      cache = (CacheElement) child.value;
      source.removeChild(child);
    }
    else if (child.value instanceof RestrictCondition)
    {
      if (addCondition((RestrictCondition) child.value))
        source.removeChild(child);
    }
    else if (child.value instanceof FinallyElement)
    {
      if (finallyBlock != null)
        throw new ElementException(getDisplayName(),
            TagName.sibling(getDisplayName(), "finally") + " can not be repeated within a " + //$NON-NLS-2$ //$NON-NLS-4$
                getDisplayName() + " section.", source);
      finallyBlock = (FinallyElement) child.value;
      source.removeChild(child);
    }
    else if (child.value instanceof ScriptAttribute)
    {
      ScriptAttribute attr = (ScriptAttribute) child.value;
      String name = attr.getName();
      if (name != null)
      {
        String value = attr.getValue();
        if (value != null)
        {
          // Repeated attribute names concatenate values, e.g. "a" then "b" give "ab".
          if(extraAttributes.containsKey(name))
            extraAttributes.put(
                name, (String) extraAttributes.get(name)
                  + value);
          else
            extraAttributes.put(name, value);
        }
      }
    }
  }
  private ScriptElement findParentScript()
  {
    Vector children = source.getChildren();
    if (info == null && children.size() == 1 && conditions.isEmpty()
        && finallyBlock == null && authHandlers.isEmpty()
        && ((ControlElement) children.elementAt(0)).value
            instanceof ScriptElement)
    {
      ScriptElement se = (ScriptElement) ((ControlElement) children.elementAt(0)).value;
      return se;
    }
    return null;
  }
  public String getDisplayName()
  {
    return displayName;
  }
  
  public void setLabel(String label)
  {
    this.label = label;
  }
  
  public String getSourcePath()
  {
    return scriptPath;
  }
  
  /**
   * @param sp the scriptPath to set
   */
  public void setScriptPath(String sp)
  {
    // Cache and conditions get the new path too, so they stay tied to the same script.
    this.scriptPath = sp;
    if (cache != null)
      cache.setScriptPath(scriptPath);
    if (conditions != null)
    {
      for (int i = 0; i < conditions.size(); i++)
      {
        RestrictCondition c = (RestrictCondition) conditions.get(i);
        c.setScriptPath(scriptPath);
      }
    }
  }
}
