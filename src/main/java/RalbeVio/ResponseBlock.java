package RalbeVio;

// rsb:response: runs after its call, when the operation wrote no item.
public class ResponseBlock extends ScriptBlock {
	public ResponseBlock(ControlElement source) {
		super(source);
	}
}
