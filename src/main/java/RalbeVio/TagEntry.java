package RalbeVio;

// An "entry" child of a TagTable, seen through its node.
class TagEntry {
	private final Node node;

	TagEntry(Node node) {
		this.node = node;
	}

	Node getNode() {
		return node;
	}
}
