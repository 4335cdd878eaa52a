package RalbeVio;

// An attribute of an element: prefix, local name, namespace and value.
public class Attribute {
	private final String prefix;
	private final String localName;
	private final String namespace;
	private final String value;

	public Attribute(String prefix, String localName, String namespace, String value) {
		this.prefix = prefix;
		this.localName = localName;
		this.namespace = namespace;
		this.value = value;
	}

	public String getPrefix() {
		return prefix;
	}

	public String getLocalName() {
		return localName;
	}

	public String getName() {
		return localName;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getValue() {
		return value;
	}
}
