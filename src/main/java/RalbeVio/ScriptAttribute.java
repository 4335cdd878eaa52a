package RalbeVio;

// An attribute given to a script as an element of its own (its text adds to the attribute).
public class ScriptAttribute {
	private final String name;
	private final String value;

	public ScriptAttribute(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
