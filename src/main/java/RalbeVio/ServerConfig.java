/*
 * What the remoting daemon serves, as the command line and the ini file set it: the users and their
 * passwords, the logins enabled, the databases with their driver connection strings, and the grants
 * (database -> users). The tested connection string is the default database's.
 */
package RalbeVio;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ServerConfig {
	private final Map<String, String> passwords = new LinkedHashMap<>();
	private final Set<String> enabled = new HashSet<>();
	private final Map<String, String> connections = new LinkedHashMap<>();
	private final Map<String, Set<String>> grants = new LinkedHashMap<>();
	String defaultConnection;

	void addUser(String user, String password) {
		passwords.put(user.toLowerCase(), password == null ? "" : password);
	}

	void enableUser(String user) {
		enabled.add(user.toLowerCase());
	}

	/** The password of an enabled user, or null when the user may not log in. */
	public String getPassword(String user) {
		return user != null && enabled.contains(user.toLowerCase()) ? passwords.get(user.toLowerCase()) : null;
	}

	/** The users that may log in. */
	public java.util.List<String> getUsers() {
		java.util.List<String> users = new java.util.ArrayList<>();
		for (String u : passwords.keySet()) {
			if (enabled.contains(u)) {
				users.add(u);
			}
		}
		return users;
	}

	void addDatabase(String name, String connection) {
		connections.put(name.toUpperCase(), connection);
	}

	/** The connection string of a database; the default one for an empty name. */
	public String getConnection(String database) {
		String c = StringUtils.isEmpty(database) ? null : connections.get(database.toUpperCase());
		return c != null || !StringUtils.isEmpty(database) ? c : defaultConnection;
	}

	void grant(String database, String user) {
		grants.computeIfAbsent(database.toUpperCase(), k -> new HashSet<>()).add(user.toLowerCase());
	}

	/** The users granted a database, or null when it has nothing to grant (no connection string: the system databases). */
	public Set<String> forCatalog(String database) {
		if (getConnection(database) == null) {
			return null;
		}
		Set<String> users = grants.get(grantsName(database));
		return users == null ? new HashSet<>() : users;
	}

	/** The name a database's grants go by: with no name, that of the database whose connection string is the default one. */
	private String grantsName(String database) {
		if (StringUtils.isEmpty(database) && defaultConnection != null)
			for (Map.Entry<String, String> e : connections.entrySet())
				if (defaultConnection.trim().equals(e.getValue().trim()))
					return e.getKey();
		return database == null ? "" : database.toUpperCase();
	}

	/** The grants of the database of a QueryKey's digest (its first line). */
	public Set<String> getGrants(String digest) {
		return forCatalog(digest.substring(0, digest.indexOf('\n')));
	}

	public boolean isGranted(String database, String user) {
		Set<String> users = grants.get(grantsName(database));
		return users != null && user != null && users.contains(user.toLowerCase());
	}
}
