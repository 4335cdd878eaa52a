package RalbeVio;

// How two schema trees are compared (AbstractNamedNode.childrenEqual hands it on to each child).
public interface CompareOptions {
}
