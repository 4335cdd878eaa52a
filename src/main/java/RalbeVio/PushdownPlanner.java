/*
 * Runs a SELECT as the PushdownChecker of ConnectionProperty.QueryEvaluation (HivePushdownRules for
 * Spark) judges it. Complete: the statement goes to the server as it is (a date keyword of its
 * WHERE written as a range). Partial: the server gets
 * what it can run (ClientFunctionEvaluator.split) and the driver applies the rest on its rows:
 * the WHERE terms and select items that use a function only the driver has, and the LIMIT/OFFSET
 * after that filter; an ORDER BY on such a function is sorted here too (ResidualRows). None over
 * such a function (its GROUP BY, HAVING, an item or WHERE term of a grouped query), joins Spark
 * lacks and a derived table that uses one: the driver reads the rows and does the rest
 * (ClientQuery). Other statements go as they are.
 */
package RalbeVio;

import java.util.HashMap;
import java.util.List;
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
		boolean joins = false;
		for (Object part : verdict.getUnsupported())
			joins |= part instanceof JoinFilter;
		// a derived table with a function only the driver has is run apart, and the driver joins it
		for (TableRef t : plan.getSelect().getChildren())
			joins |= t.isSubquery() && callsOnDriver(t.getQuery().getExpressions(), serverSide);
		// None over a function only the driver has, or a join Spark lacks: the driver runs the rest on the rows
		if (joins || verdict.getLevel() == PushdownLevel.None && callsOnDriver(plan.getSelect().getExpressions(), serverSide))
			return ClientQuery.execute(iterator, environment, plan, params, serverSide, joins);
		ExprList<Expression> keys = new ExprList<Expression>();
		for (OrderItem o : plan.getSelect().getOrderBy())
			keys.add(sortKey(plan.getSelect(), o.getExpression()));
		if (callsOnDriver(keys, serverSide))
			return sortOnDriver(iterator, connection, plan, params, serverSide);
		// a Complete select is split too when its WHERE has a date keyword (TOMORROW, ...), which becomes a range
		ClientFunctionEvaluator split = ClientFunctionEvaluator.split(plan, params, serverSide, connection);
		if (split == null)
			return iterator.execute(plan, params, maxRows);
		QueryPlan sent = split.getPlan();
		connection.log(3, LogCategory.QUERY, "Sent for the driver to finish: {0}", sent.getSql());
		return split.wrap(iterator.execute(sent, null, verdict.getLevel() == PushdownLevel.Complete ? maxRows : 0));
	}

	// True when one of the expressions calls a function only the driver has.
	private static boolean callsOnDriver(java.util.List<Expression> expressions, String[] serverSide) throws Exception {
		java.util.Set<String> calls = new java.util.HashSet<String>();
		for (Expression e : expressions)
			new QueryRewriter() {
				@Override
				protected Expression rewriteExpression(Expression x) throws Exception {
					if (x instanceof FunctionCall && x.getName() != null) calls.add(x.getName());
					return super.rewriteExpression(x);
				}
			}.rewriteExpression(e);
		for (String name : calls)
			if (ClientFunctionEvaluator.isClientSide(name, serverSide))
				return true;
		return false;
	}

	// An ORDER BY or GROUP BY key: an ordinal, or the alias of a select item, stands for that item.
	static Expression sortKey(SelectNode select, Expression key) {
		int ordinal = key instanceof LiteralValue ? (int) StringUtils.parseDouble(key.getValue().asString("0"), 0) : 0;
		if (ordinal > 0 && ordinal <= select.getColumns().size())
			return select.getColumns().get(ordinal - 1);
		for (Expression item : select.getColumns())
			if (key instanceof ParamExpression && key.getTable() == null && key.getName().equalsIgnoreCase(item.getAlias()))
				return item;
		return key;
	}

	// The select with its ORDER BY keys as extra items and no ORDER BY, LIMIT or OFFSET, split as usual; the driver
	// then sorts the rows on those keys (an ordinal or an alias names a select item), offsets and limits (ResidualRows).
	private static MetaResultCursor sortOnDriver(RowIterator iterator, Connection2 connection, QueryPlan plan,
			FilterContext params, String[] serverSide) throws Exception {
		if (params != null && !params.isEmpty())
			plan = QueryPlan.parse(WhereBuilder.apply(plan.getSql(), params));
		SelectNode select = (SelectNode) plan.getSelect().clone();
		ExprList<Expression> items = new ExprList<Expression>();
		items.addAll(select.getColumns());
		List<OrderItem> order = select.getOrderBy();
		for (OrderItem o : order)
			items.add(sortKey(select, o.getExpression()));
		int offset = Math.max(0, select.getOffsetCount());
		int limit = select.getLimitCount();
		select.setColumns(items);
		select.setOrderBy(new ExprList<OrderItem>());
		select.setLimit(null);
		select.setOffset(null);
		QueryPlan unsorted = QueryPlan.parse(new HiveQlDialect(null).toSql(select));
		ClientFunctionEvaluator split = ClientFunctionEvaluator.split(unsorted, serverSide, connection);
		QueryPlan sent = split == null ? unsorted : split.getPlan();
		connection.log(3, LogCategory.QUERY, "Sent for the driver to sort: {0}", sent.getSql());
		MetaResultCursor rows = iterator.execute(sent, null, 0);
		return new ResidualRows(split == null ? rows : split.wrap(rows), order, offset, limit);
	}
}
