package RalbeVio;

// An attribute name as a script writes it: [prefix:]local, with an index ("#2") or a wildcard ("*").
public class AttributeName {
	public final String name;
	public final String localName;
	public final boolean hasIndex;
	public final boolean hasWildcard;

	AttributeName(String name) {
		this.name = name;
		this.localName = name.substring(name.indexOf(':') + 1);
		this.hasIndex = name.indexOf('#') >= 0;
		this.hasWildcard = name.indexOf('*') >= 0;
	}
}
