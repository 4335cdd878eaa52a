/*
 * Plans and runs a session's statements against one database for one user (host, user).
 */
package RalbeVio;

public class AccessPlanner {
	protected final String hostName;
	protected final String userName;
	private final String database;

	protected AccessPlanner(String hostName, String userName) {
		this(hostName, userName, null);
	}

	AccessPlanner(String hostName, String userName, String database) {
		this.hostName = hostName;
		this.userName = userName;
		this.database = database;
	}

	AccessPlan plan(QueryNode2 node) {
		return new AccessPlan(database, node.getName(), node.getParameterCount());
	}
}
