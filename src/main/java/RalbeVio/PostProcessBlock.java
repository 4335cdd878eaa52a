package RalbeVio;

// rsb:postprocess: runs after its call, when the operation wrote items.
public class PostProcessBlock extends ScriptBlock {
	public PostProcessBlock(ControlElement source) {
		super(source);
	}
}
