package RalbeVio;

// What a schema node's handler is created in (AbstractNamedNode.createHandler).
public interface NodeContext {
}
