package RalbeVio;

// Where a node was read from: the path of its document.
public class NodeMetadata {
	public String path = "";
}
