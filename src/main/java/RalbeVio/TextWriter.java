/*
 * Writes text through AbstractTextWriter; writeLine writes the value, then ends the line.
 */
package RalbeVio;

public class TextWriter extends AbstractTextWriter
{
	public TextWriter()
	{
		this(null);
	}
	
	public TextWriter(OutputSink writer)
	{
		super(writer);
	}
	
	public void writeLine(String value)
	{
		this.writeText(value);
		this.endLine();
	}
}
