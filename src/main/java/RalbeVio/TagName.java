package RalbeVio;

/**
 * The names of a script tag: its local name first, then the prefixed forms it may be written in
 * ("script", "rsb:script", "api:script", ...).
 */
public class TagName {
	private final String[] names;

	public TagName(String... names) {
		this.names = names;
	}

	// The name with the given prefix; the local name for "".
	public String forPrefix(String prefix) {
		return prefix.isEmpty() ? names[0] : prefix + ":" + names[0];
	}

	// The name the way the element is written.
	public String forElement(ControlElement element) {
		String q = element.getQualifiedName();
		int colon = q == null ? -1 : q.indexOf(':');
		return forPrefix(colon < 0 ? "" : q.substring(0, colon));
	}

	// The tag called local with the same prefix as name: sibling("rsb:script", "restrict") is "rsb:restrict".
	public static String sibling(String name, String local) {
		int colon = name.indexOf(':');
		return colon < 0 ? local : name.substring(0, colon + 1) + local;
	}
}
