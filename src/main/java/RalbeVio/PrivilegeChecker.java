/*
 * Decides whether a user may run a command on a database: the [acl] grants of that database
 * (database=user1,user2), or everyone when the database has no grants to check (the system
 * databases).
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

	static PrivilegeChecker resolve(ServerConfig privileges, Set<String> grants) {
		return of(privileges, grants);
	}

	boolean check(String user, Object object) {
		return grants == null || (user != null && grants.contains(user.toLowerCase()));
	}

	boolean isAllowed(String user, String permission) {
		return check(user, permission);
	}
}
