package RalbeVio;

// rsb:prefilter: runs once, before the first item of its call is handled.
public class PreFilterBlock extends ScriptBlock {
	public PreFilterBlock(ControlElement source) {
		super(source);
	}
}
