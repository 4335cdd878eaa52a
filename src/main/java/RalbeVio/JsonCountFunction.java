/*
 * Implements JSON_COUNT. With a JSON document as first argument, it counts how many paths match
 * the second argument, expanding each [x] wildcard over array indexes. With plain values, it
 * counts the non-null values JsonUtils extracts from the argument strings. Fewer than two
 * arguments yield null, and errors while counting a document are logged and yield null.
 */
package RalbeVio;

import java.util.Vector;

public class JsonCountFunction extends BaseFunction
{	
	public JsonCountFunction()
	{
		super("JSON_COUNT", 4, 1, 2);
	}
	
	@Override
	public Object evaluate(EvalContext context, Object[] args) throws Exception
	{
		JsonDocument json = null;
		checkArguments(args);
		String[] strs = new String[args.length];
		int i = 0;
		for (i=0; i<args.length; i++)
		{
			Object arg = args[i];
			// Only a first-position document is kept as a document; every other argument becomes
			// text, so strs[0] stays null in the document case.
			if (i == 0 && arg instanceof JsonDocument)
			{
				json = (JsonDocument)arg;
			}
			else
			{
				strs[i] = Numbers.asString(arg, "");
			}
		}
		if (json != null)
		{
			if (strs.length < 2)
				return null;
			String path = normalizePath(strs[1]);
			try
			{
				return countMatches(json, path);
			}
			catch (Exception e)
			{
				Connection2 session = context.getSession();
				if (session != null)
				{
					Logger2 log = session.getLogger();
					if (log != null)
					{
						log.log(3, LogCategory.FUNCTIONS, "{0}: {1}", 
							"JSON_COUNT", PropertyUtils.describe(e));
					}
				}
				return null;
			}
		}
		else
		{
			if (strs.length < 2)
				return null;
			Object json_root = strs[0];
			if (json_root == null)
				return null;
			Vector values = JsonUtils.extractValues(strs);
			int count = 0;
			for (Object value: values)
			{
				if (value != null) count ++;
			}
			return count;
		}
	}
	
	public static String normalizePath(String str) throws Exception
	{
		// Paths starting with $ or /json pass unchanged; a path containing / gets a /json prefix
		// ("a/b" becomes "/json/a/b"), otherwise a $ prefix ("a.b" becomes "$.a.b", ".a" becomes
		// "$.a").
		if (!str.startsWith("$") &&
			!str.startsWith("/json"))
		{
			StringBuilder sb = null;
			if (str.indexOf('/') >= 0)
			{
				sb = new StringBuilder();
				sb.append("/json");
				if (str.charAt(0) != '/')
					sb.append('/');
			}
			else
			{
				sb = new StringBuilder();
				sb.append("$");
				if (!str.isEmpty() && str.charAt(0) != '.')
					sb.append(".");
			}
			sb.append(str);
			return sb.toString();
		}
		else return str;
	}
	
	// expands each "[x]" wildcard into every index of the array at that point
	private static int countMatches(JsonDocument json, String path) throws Exception
	{
		if (!path.contains("[x]"))
		{
			if (json.exists(path))
				return 1;
			else return 0;
		}
		int count = 0;
		int len = path.length();
		int index = path.indexOf("[x]");
		String prefix = path.substring(0, index);
		String postfix = path.substring(index+3, len);
		// The size after selecting the prefix sets how many indexes are tried: for "$.a[x].b" with
		// three elements, "$.a[0].b" through "$.a[2].b" are checked, and a later [x] in the
		// postfix expands in the recursion.
		json.select(prefix);
		int ccount = json.size();
		for (int i=0; i<ccount; i++)
		{
			StringBuilder sb = new StringBuilder();
			sb.append(prefix);
			sb.append("[");
			sb.append(i);
			sb.append("]");
			sb.append(postfix);
			count += countMatches(json, sb.toString());
		}
		return count;
	}
}
