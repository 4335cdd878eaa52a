package RalbeVio;

// What a permission check is about: the statement or command text and its kind.
final class QueryKey {
	private final String name;
	private final CommandType type;
	private String digest;

	QueryKey(String name, CommandType type) {
		this.name = name;
		this.type = type;
	}

	static QueryKey of(String name, String hints) {
		return new QueryKey(name, CommandType.COM_STMT_PREPARE);
	}

	Object getObject() {
		return name;
	}

	/** The database the key is resolved in and its text, one line each. */
	String getDigest() {
		return digest;
	}

	QueryKey resolve(String database) {
		this.digest = (database == null ? "" : database) + "\n" + name;
		return this;
	}

	String getName() {
		return name;
	}

	/** The permission the check asks for: the kind of command. */
	String getPermission() {
		return type.name();
	}
}
