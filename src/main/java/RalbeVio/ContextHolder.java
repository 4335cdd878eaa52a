/*
 * Holds the Configuration passed to its constructor in a private field.
 */
package RalbeVio;

public class ContextHolder
{
	private Configuration config = null;
	
	public ContextHolder(Configuration conf)
	{
		config = conf;
	}
}
