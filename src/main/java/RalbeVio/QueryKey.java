/*
 * What a command asks to do, for the privilege check: its name (the statement or the command text)
 * and the command. resolve gives it its digest, the current database and the text.
 */
package RalbeVio;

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

	String getName() {
		return name;
	}

	String getPermission() {
		return type.name();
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
}
