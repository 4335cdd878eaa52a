/*
 * Bridges a SqlParser's callbacks to an optional TranslationListener and exposes the parser's
 * translation. The constructor builds the parser with this object as its callback and, unless an
 * owner is given, as its owner too, then switches off verbose, strict and trace modes. translate
 * returns the parser's output and rethrows a CoreException as SparkSqlException. Every callback is
 * forwarded unchanged when a listener was supplied and dropped otherwise.
 */
package RalbeVio;

public class DelegatingListener implements TranslatorCallback
{
	private SqlParser parser = null;
	private TranslationListener listener = null;
	
	public DelegatingListener()
	{
		this(null);
	}
	
	public DelegatingListener(TranslationListener delegate)
	{
		this(delegate, null);
	}
	
	public DelegatingListener(TranslationListener delegate, Object owner)
	{
		listener = delegate;
		try
		{
			// A null owner falls back to this object, so the parser constructor always receives a
			// non-null owner.
			parser = new SqlParser(
				this, owner == null ? (Object)this : owner
			);
			// The configuring flag stays on while the three modes are set and is cleared after the
			// try block.
			parser.configuring = true;
			parser.setVerbose(false);
			parser.setStrict(false);
			parser.setTrace(false);
		}
		catch (CoreException e)
		{
		}
		parser.configuring = false;
	}
	
	public String translate(String sql)
	{
		try
		{
			return parser.translate(sql);
		}
		catch (CoreException e)
		{
			throw new SparkSqlException(e);
		}
	}
	
	@Override
	public void onTypedItem(String str, String var, int typ, String str2)
	{
		// With no listener, parser events are ignored rather than raising errors.
		if (listener != null)
			listener.onTypedItem(str, var, typ, str2);
	}

	@Override
	public void onItem(String str, String var, String str2)
	{
		if (listener != null)
			listener.onItem(str, var, str2);
	}

	@Override
	public void onReset()
    {
		if (listener != null)
			listener.onReset();
    }

	@Override
	public void onTypedReference(String str, String var, int typ, String str2)
    {
		if (listener != null)
			listener.onTypedReference(str, var, typ, str2);
    }

	@Override
	public void onToken(int op, String tag)
    {
		if (listener != null)
			listener.onToken(op, tag);
    }

	@Override
	public void onAlias(String str, String var)
    {
		if (listener != null)
			listener.onAlias(str, var);
    }

	@Override
	public void onQualifiedItem(String str, String var, String var2, String typ)
    {
		if (listener != null)
			listener.onQualifiedItem(str, var, var2, typ);
    }

	@Override
	public void onReference(String str, String var, String typ)
    {
		if (listener != null)
			listener.onReference(str, var, typ);
    }

	@Override
	public void onDefinition(String str, String var, String var2)
    {
		if (listener != null)
			listener.onDefinition(str, var, var2);
    }

	@Override
	public void onName(String str)
    {
		if (listener != null)
			listener.onName(str);
    }

	@Override
	public void onQualifiedReference(String str, String var, String var2, String typ)
    {
		if (listener != null)
			listener.onQualifiedReference(str, var, var2, typ);
    }

	@Override
	public void onElement(int prefix, String tag, int pos, String id, String str, String unit,
		String val, int ln)
    {
		if (listener != null)
			listener.onElement(prefix, tag, pos, id,
				str, unit, val, ln);
    }
}
