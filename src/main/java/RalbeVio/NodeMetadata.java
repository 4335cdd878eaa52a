package RalbeVio;

// Where a node was read from: the path of its document, and the namespaces the document's calls
// resolve operation names (a base URL) and item names against.
public class NodeMetadata {
	public String path = "";
	public String operationNamespace;
	public String itemNamespace;
}
