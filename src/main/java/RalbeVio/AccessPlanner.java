/*
 * Plans and runs a session's statements against one database for one user (host, user).
 */
package RalbeVio;

public abstract class AccessPlanner {
	protected final String hostName;
	protected final String userName;

	protected AccessPlanner(String hostName, String userName) {
		this.hostName = hostName;
		this.userName = userName;
	}
}
