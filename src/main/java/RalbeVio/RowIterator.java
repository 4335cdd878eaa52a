package RalbeVio;

// Runs a statement's plan on the provider of the session, one statement at a time, and hands back its rows.
public class RowIterator {
	private final ConnectionSettings session;
	private final ConnectionAccessor accessor;

	public RowIterator(ConnectionSettings session, ConnectionAccessor accessor) {
		this.session = session;
		this.accessor = accessor;
	}

	public MetaResultCursor execute(QueryPlan plan, FilterContext params, int maxRows) throws Exception {
		SparkHiveMetadataConnection provider = accessor.getProvider();
		synchronized (provider) {
			StatementContext statement = provider.createExecution(new ExecRequest(plan, params, null, session.getConnection()));
			return provider.executeQuery(statement, params, maxRows);
		}
	}

	public ConnectionAccessor getAccessor() {
		return accessor;
	}

	public ConnectionSettings getSession() {
		return session;
	}
}
