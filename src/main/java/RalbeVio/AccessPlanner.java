/*
 * Plans and runs a session's statements against one database for one user (host, user). This one is
 * the planner of a database without a data source (the system databases, whose statements the
 * providers answer) and runs none; ConnectionAdapter is the planner of a database with one.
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

	/** A statement planned on this planner, prepared when it first runs. */
	AccessPlan plan(QueryNode2 node) {
		return new AccessPlan(this, node);
	}

	static DriverException noDataSource(String database) {
		return new DriverException(database, "The database " + database + " has no data source.");
	}

	public PreparedPlan prepare(QueryNode2 queryNode) throws Exception {
		throw noDataSource(database);
	}

	public ResultCursor executeStatement(PreparedPlan preparedStatement, FilterContext parameterValues) throws Exception {
		throw noDataSource(database);
	}
}
