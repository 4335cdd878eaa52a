package RalbeVio;

// A prefix bound to a namespace URI on a node.
public class NamespaceMapping {
	private final String prefix;
	private final String uri;

	public NamespaceMapping(String prefix, String uri) {
		this.prefix = prefix;
		this.uri = uri;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getUri() {
		return uri;
	}
}
