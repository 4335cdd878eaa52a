package RalbeVio;

// rsb:finally: runs after its script, whether the script failed or not.
public class FinallyElement extends ScriptBlock {
	public FinallyElement(ControlElement source) {
		super(source);
	}
}
