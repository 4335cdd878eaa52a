package RalbeVio;

// Base of the XML nodes: a node can be cloned.
public abstract class AbstractNode implements Cloneable {
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
