package RalbeVio;

/**
 * The name of a node: id is the qualified name as written ("a:item"), name the local name, namespace
 * the namespace URI, type the node's kind of tag.
 */
class NodeName {
	String id = "";
	String namespace = "";
	String type = "";
	String name = "";

	NodeName() {
	}

	NodeName(String qualifier, String namespace, String type, String name) {
		this.id = qualifier;
		this.namespace = namespace;
		this.type = type;
		this.name = name;
	}

	// A selector is the local name, the qualified name, or the namespace URI ending in "/" followed
	// by the local name.
	boolean matches(String selector) {
		if (selector.equals(name) || selector.equals(id)) {
			return true;
		}
		String ns = namespace.endsWith("/") ? namespace : namespace + "/";
		return namespace.length() > 0 && selector.equals(ns + name);
	}
}
