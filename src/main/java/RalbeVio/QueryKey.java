package RalbeVio;

// What a permission check is about: the statement or command text and its kind.
final class QueryKey {
	private final String name;
	private final CommandType type;

	QueryKey(String name, CommandType type) {
		this.name = name;
		this.type = type;
	}

	String getName() {
		return name;
	}

	/** The permission the check asks for: the kind of command. */
	String getPermission() {
		return type.name();
	}
}
