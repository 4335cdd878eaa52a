/*
 * Checks a user against the grants of a database (the daemon's [acl]): a database granted to no list
 * of users (one without a data source) allows every user; otherwise only the users granted it.
 * Grants cover every command on the database.
 */
package RalbeVio;

import java.util.Set;

final class PrivilegeChecker {
	private final Set<String> grants;

	private PrivilegeChecker(Set<String> grants) {
		this.grants = grants;
	}

	static PrivilegeChecker of(ServerConfig privileges, Set<String> grants) {
		return new PrivilegeChecker(grants);
	}

	boolean check(String user, Object object) {
		return isAllowed(user, null);
	}

	static PrivilegeChecker resolve(ServerConfig privileges, Set<String> grants) {
		return new PrivilegeChecker(grants);
	}

	boolean isAllowed(String user, String permission) {
		return grants == null || (user != null && grants.contains(user.toLowerCase()));
	}
}
