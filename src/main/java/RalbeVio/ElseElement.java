package RalbeVio;

// rsb:else: runs when the condition it belongs to does not hold.
public class ElseElement extends ScriptBlock {
	public ElseElement(ControlElement source) {
		super(source);
	}
}
