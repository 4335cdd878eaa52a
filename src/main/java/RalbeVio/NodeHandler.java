package RalbeVio;

// What handles a schema node's data; a node makes its own (AbstractNamedNode.createHandler) unless one is set.
public interface NodeHandler {
}
