package RalbeVio;

// Base of the tree nodes that copy themselves.
public class CloneableBase implements Cloneable {
	@Override
	protected Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
