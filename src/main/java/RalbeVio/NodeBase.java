package RalbeVio;

// Base of the schema tree's nodes (AbstractNamedNode); the source it is built over is not kept.
public abstract class NodeBase {
	protected NodeBase(Object source) {
	}
}
