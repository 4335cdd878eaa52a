package RalbeVio;

import java.util.ArrayList;
import java.util.List;

/**
 * One open element in a NamespaceFilter: its name, its xmlns declarations and its other attributes,
 * the path FilterRules computed for it, and whether it opened a match.
 */
public class NamespaceScope {
	private String elementName = "";
	private String path = "";
	private boolean matched;
	private final List<String[]> declarations = new ArrayList<>();
	private final List<String[]> attributes = new ArrayList<>();

	void setElementName(String name) {
		elementName = name;
	}

	String getElementName() {
		return elementName;
	}

	void setPath(String path) {
		this.path = path;
	}

	String getPath() {
		return path;
	}

	void setMatched(boolean matched) {
		this.matched = matched;
	}

	boolean isMatched() {
		return matched;
	}

	// name is "xmlns" (the default namespace) or "xmlns:prefix".
	void declareNamespace(String name, String uri) {
		declarations.add(new String[] {name, uri});
	}

	void addAttribute(String name, String value) {
		attributes.add(new String[] {name, value});
	}

	private static String prefixOf(String declaration) {
		int colon = declaration.indexOf(':');
		return colon < 0 ? "" : declaration.substring(colon + 1);
	}

	// Puts the namespace this element declares for the prefix into out; false when it declares none.
	boolean lookupNamespace(String prefix, TextBuffer out) {
		for (String[] d : declarations) {
			if (prefixOf(d[0]).equals(prefix)) {
				out.set(d[1]);
				return true;
			}
		}
		return false;
	}

	// Puts the prefix this element declares for the namespace into out; false when it declares none.
	boolean lookupPrefix(String namespace, TextBuffer out) {
		for (String[] d : declarations) {
			if (d[1].equals(namespace)) {
				out.set(prefixOf(d[0]));
				return true;
			}
		}
		return false;
	}

	// Adds each declaration as 'xmlns:p="uri"'; with unique set, not when v already declares that name.
	void collectDeclarations(StringList v, boolean unique) {
		for (String[] d : declarations) {
			boolean present = false;
			for (String s : v) {
				present |= s.startsWith(d[0] + "=");
			}
			if (!unique || !present) {
				v.add(d[0] + "=\"" + d[1] + "\"");
			}
		}
	}
}
