package RalbeVio;

/**
 * One pattern of a NamespaceFilter. A pattern starting with "/" is a whole path of qualified element
 * names from the root ("/root/a:item"); any other pattern matches the last steps of the path
 * ("a:item", "list/a:item"). A step "*" matches any element.
 */
class FilterRule {
	private String[] steps = new String[0];
	private boolean absolute;
	private String path = "";

	void setPattern(String pattern) {
		absolute = pattern.startsWith("/");
		steps = (absolute ? pattern.substring(1) : pattern).split("/");
	}

	// Gives the new element its path: its parent's path plus its own name.
	void evaluate(NamespaceScope parent, NamespaceScope current) {
		current.setPath((parent == null ? "" : parent.getPath()) + "/" + current.getElementName());
	}

	boolean matches(NamespaceScope current) {
		String[] names = current.getPath().substring(1).split("/");
		if (names.length < steps.length || (absolute && names.length != steps.length)) {
			return false;
		}
		int offset = names.length - steps.length;
		for (int i = 0; i < steps.length; i++) {
			if (!steps[i].equals("*") && !steps[i].equals(names[offset + i])) {
				return false;
			}
		}
		path = current.getPath();
		return true;
	}

	// The path of the element this rule matched last.
	String getPath() {
		return path;
	}
}
