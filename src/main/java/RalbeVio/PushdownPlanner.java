/*
 * Runs a SELECT as the PushdownChecker of ConnectionProperty.QueryEvaluation (HivePushdownRules for
 * Spark) judges it. Complete: the statement goes to the server as it is (a date keyword of its
 * WHERE written as a range). Partial: the server gets
 * what it can run (ClientFunctionEvaluator.split) and the driver applies the rest on its rows:
 * the WHERE terms and select items that use a function only the driver has, and the LIMIT/OFFSET
 * after that filter. Other statements go as they are.
 */
package RalbeVio;

import java.util.HashMap;
import java.util.Map;

public final class PushdownPlanner {
	private PushdownPlanner() {
	}

	public static MetaResultCursor execute(RowIterator iterator, ProviderSettings environment, QueryPlan plan,
			FilterContext params, int maxRows) throws Exception {
		Connection2 connection = iterator.getSession().getConnection();
		Object functions = environment == null ? null : environment.getProperty(ConnectionProperty.ServerSideFunctions);
		// without the server's function list every function would count as the driver's
		if (plan.getSelect() == null || !(functions instanceof String[]))
			return iterator.execute(plan, params, maxRows);
		String[] serverSide = (String[]) functions;
		Map<String, String> serverProps = new HashMap<String, String>();
		for (String name : new String[] { "_ServerType", "_ServerVersion" })
			if (connection.getProperty(name) != null)
				serverProps.put(name, connection.getProperty(name));
		PushdownChecker checker = PushdownChecker.create(environment.getProperty(ConnectionProperty.QueryEvaluation),
				serverProps, null, name -> ClientFunctionEvaluator.isClientSide(name, serverSide));
		PushdownResult verdict = checker.check(plan.getSelect());
		connection.log(3, LogCategory.QUERY, "Pushdown: {0}, left to the driver: {1}", verdict.getLevel(),
				verdict.getUnsupported().size());
		// a Complete select is split too when its WHERE has a date keyword (TOMORROW, ...), which becomes a range
		ClientFunctionEvaluator split = ClientFunctionEvaluator.split(plan, params, serverSide, connection);
		if (split == null)
			return iterator.execute(plan, params, maxRows);
		QueryPlan sent = split.getPlan();
		connection.log(3, LogCategory.QUERY, "Sent for the driver to finish: {0}", sent.getSql());
		return split.wrap(iterator.execute(sent, null, verdict.getLevel() == PushdownLevel.Complete ? maxRows : 0));
	}
}
