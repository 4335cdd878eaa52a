/*
 * A SELECT the driver finishes itself where Spark cannot (PushdownPlanner: the None verdict over a
 * function only the driver has, and joins Spark lacks). Spark sends the rows: the FROM with its
 * joins and the WHERE, with the values the rest needs as items, split as ClientFunctionEvaluator
 * splits a select (the driver's functions and WHERE terms are evaluated on its rows). Where the
 * driver joins (also where a derived table needs the driver), each table is read alone (with the
 * WHERE terms on it alone when no join is outer; a derived table as PushdownPlanner runs it) and
 * the rows are joined here by the ON condition (inner, cross, left, right, full). The driver
 * then groups the rows (GROUP BY; COUNT, SUM, MIN, MAX, AVG, also over DISTINCT), keeps the groups
 * HAVING passes, evaluates the select items on them (ClientFunctionEvaluator.local), drops repeated
 * rows for DISTINCT, and sorts, offsets and limits (ResidualRows).
 */
package RalbeVio;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;

final class ClientQuery {
	private final SelectNode select;
	private final RowIterator iterator;
	private final ProviderSettings environment;
	private final String[] serverSide;
	private final Connection2 connection;
	private final HiveQlDialect writer = new HiveQlDialect(null);
	// The values read for each row (their places by their SQL), then the aggregates computed for each group.
	private final List<Expression> values = new ArrayList<>();
	private final Map<String, Integer> places = new HashMap<>();
	private final List<FunctionCall> aggregates = new ArrayList<>();

	private ClientQuery(SelectNode select, RowIterator iterator, ProviderSettings environment, String[] serverSide) {
		this.select = select;
		this.iterator = iterator;
		this.environment = environment;
		this.serverSide = serverSide;
		this.connection = iterator.getSession().getConnection();
	}

	// joins: the driver joins the tables of the FROM, each read alone (a derived table through PushdownPlanner).
	static MetaResultCursor execute(RowIterator iterator, ProviderSettings environment, QueryPlan plan, FilterContext params,
			String[] serverSide, boolean joins) throws Exception {
		if (params != null && !params.isEmpty())
			plan = QueryPlan.parse(WhereBuilder.apply(plan.getSql(), params));
		return new ClientQuery(plan.getSelect(), iterator, environment, serverSide).run(joins);
	}

	private MetaResultCursor run(boolean joins) throws Exception {
		// a GROUP BY name is the column of that name where the select list or the WHERE reads one, else an alias
		List<Expression> read = columns(select.getWhere());
		for (Expression e : select.getColumns())
			read.addAll(columns(e));
		ExprList<Expression> groupBy = new ExprList<Expression>();
		for (Expression g : select.getGroupBy()) {
			boolean column = false;
			for (Expression c : read)
				column |= g instanceof ParamExpression && c.getName().equalsIgnoreCase(g.getName());
			groupBy.add(column ? g : PushdownPlanner.sortKey(select, g));
		}
		ExprList<Expression> keys = new ExprList<Expression>();
		for (OrderItem o : select.getOrderBy())
			keys.add(PushdownPlanner.sortKey(select, o.getExpression()));
		// in HAVING too an alias stands for its item
		Expression having = select.getHaving() == null ? null : new QueryRewriter() {
			@Override
			protected Expression rewriteExpression(Expression x) throws Exception {
				return x instanceof ParamExpression ? PushdownPlanner.sortKey(select, x) : super.rewriteExpression(x);
			}
		}.rewriteExpression(select.getHaving());
		List<Expression> all = new ArrayList<Expression>(groupBy);
		all.addAll(select.getColumns());
		all.add(having);
		all.addAll(keys);
		for (Expression e : all)
			need(e);
		if (values.isEmpty())
			need(new LiteralValue(ValueType.NUMBER, "1"));
		List<Object[]> rows = new ArrayList<>();
		Column[] columns = joins ? joined(rows) : read(rows);
		// one group per key; with aggregates alone one for all rows (none read too); else one per row
		boolean grouped = !groupBy.isEmpty() || having != null || !aggregates.isEmpty();
		int[] by = new int[groupBy.size()];
		for (int i = 0; i < by.length; i++)
			by[i] = place(groupBy.get(i));
		Map<Object, List<Object[]>> groups = new LinkedHashMap<>();
		for (Object[] r : rows) {
			List<Object> key = new ArrayList<>();
			for (int at : by)
				key.add(r[at]);
			groups.computeIfAbsent(grouped ? key : (Object) groups.size(), k -> new ArrayList<>()).add(r);
		}
		if (grouped && by.length == 0 && groups.isEmpty())
			groups.put(0, new ArrayList<>());
		Column[] cs = Arrays.copyOf(columns, values.size() + aggregates.size());
		for (int j = 0; j < aggregates.size(); j++)
			cs[values.size() + j] = new Column(values.size() + j, null, null, null, text(aggregates.get(j)),
					type(aggregates.get(j), columns), 0, 0, 0, false, true, false, true, false, false, false, null, null, null);
		List<Object[]> out = new ArrayList<>();
		for (List<Object[]> g : groups.values()) {
			Object[] r = Arrays.copyOf(g.isEmpty() ? new Object[values.size()] : g.get(0), cs.length);
			for (int j = 0; j < aggregates.size(); j++)
				r[values.size() + j] = aggregate(aggregates.get(j), g);
			out.add(r);
		}
		// the select items, then the sort keys, over the groups; HAVING filters them
		SelectNode last = new SelectNode(null);
		for (Expression item : select.getColumns()) {
			Expression e = rewrite(item);
			e.setAlias(item.hasAlias() ? item.getAlias() : item instanceof ParamExpression ? item.getName() : text(item));
			last.getColumns().add(e);
		}
		for (Expression k : keys)
			last.getColumns().add(rewrite(k));
		last.setWhere(rewrite(having));
		MetaResultCursor result = local(last, cs, e -> Integer.parseInt(e.getName().substring(2)), out);
		if (select.isDistinct()) {
			Map<List<Object>, Object[]> distinct = new LinkedHashMap<>();
			Column[] shown = read(result, rows = new ArrayList<>());
			for (Object[] r : rows)
				distinct.putIfAbsent(Arrays.asList(r), r);
			result = new ListCursor(shown, new ArrayList<>(distinct.values()));
		}
		return new ResidualRows(result, select.getOrderBy(), Math.max(0, select.getOffsetCount()), select.getLimitCount());
	}

	// The values an expression needs: itself when it holds no aggregate; else its aggregates, their arguments and the
	// values around them.
	private void need(Expression e) throws Exception {
		if (e == null || place(e) >= 0)
			return;
		if (isAggregate(e)) {
			aggregates.add((FunctionCall) e);
			need(argument((FunctionCall) e));
		} else if (hasAggregate(e)) {
			for (Expression a : ClientFunctionEvaluator.operands(e))
				need(a);
		} else {
			places.put(text(e), values.size());
			values.add(e);
		}
	}

	// The place of a value, then of an aggregate, in the rows of the groups; -1 for neither.
	private int place(Expression e) throws Exception {
		String sql = text(e);
		Integer at = places.get(sql);
		for (int j = 0; at == null && j < aggregates.size(); j++)
			if (text(aggregates.get(j)).equals(sql))
				at = values.size() + j;
		return at == null ? -1 : at;
	}

	private String text(Expression e) throws Exception {
		return writer.formatExpression(e);
	}

	private static boolean isAggregate(Expression e) {
		return e instanceof FunctionCall && ((FunctionCall) e).getOver() == null
				&& (((FunctionCall) e).isAggregate() || FunctionUtils.isAggregate(e.getName()));
	}

	private static boolean hasAggregate(Expression e) {
		if (isAggregate(e))
			return true;
		for (Expression a : ClientFunctionEvaluator.operands(e))
			if (a != null && hasAggregate(a))
				return true;
		return false;
	}

	// What an aggregate runs over (x in COUNT(DISTINCT x)); null for COUNT(*) and COUNT().
	private static Expression argument(FunctionCall f) {
		Expression a = f.getArguments().isEmpty() ? null : f.getArguments().get(0);
		if (a instanceof FunctionCall && "DISTINCT".equals(a.getName()))
			a = ((FunctionCall) a).getArguments().get(0);
		return a instanceof ParamExpression && "*".equals(a.getName()) ? null : a;
	}

	private Object aggregate(FunctionCall f, List<Object[]> group) throws Exception {
		Expression arg = argument(f);
		int at = arg == null ? -1 : place(arg);
		boolean distinct = !f.getArguments().isEmpty() && "DISTINCT".equals(f.getArguments().get(0).getName());
		Collection<Object> seen = distinct ? new LinkedHashSet<>() : new ArrayList<>();
		for (Object[] r : group)
			if (at < 0 || r[at] != null)
				seen.add(at < 0 ? 1 : r[at]);
		String name = f.getName().toUpperCase();
		Object result = null;
		BigDecimal sum = BigDecimal.ZERO;
		for (Object v : seen)
			if (name.equals("MIN") || name.equals("MAX")) {
				if (result == null || ClientFunctionEvaluator.compare(v, result) * (name.equals("MIN") ? -1 : 1) > 0)
					result = v;
			} else if (name.equals("SUM") || name.equals("AVG"))
				sum = sum.add(new BigDecimal(v.toString().trim()));
		switch (name) {
		case "COUNT": return (long) seen.size();
		case "MIN": case "MAX": return result;
		case "SUM": return seen.isEmpty() ? null : sum;
		case "AVG": return seen.isEmpty() ? null : sum.divide(BigDecimal.valueOf(seen.size()), MathContext.DECIMAL64);
		default:
			throw FunctionErrors.create(f.getName(), FunctionErrors.localize("The driver cannot evaluate {0}.",
					new Object[] { f.getName() }), new Object[0]);
		}
	}

	// COUNT gives a BIGINT, AVG a DOUBLE, SUM a BIGINT over whole numbers, a DECIMAL over decimals, else a DOUBLE;
	// MIN and MAX the type of their argument.
	private int type(FunctionCall f, Column[] columns) throws Exception {
		Expression arg = argument(f);
		int t = arg == null ? Types.BIGINT : columns[place(arg)].getDataType();
		switch (f.getName().toUpperCase()) {
		case "COUNT": return Types.BIGINT;
		case "AVG": return Types.DOUBLE;
		case "SUM":
			return t == Types.INTEGER || t == Types.SMALLINT || t == Types.TINYINT || t == Types.BIGINT ? Types.BIGINT
					: t == Types.DECIMAL ? t : Types.DOUBLE;
		default: return t;
		}
	}

	// The expression over the rows of the groups: each value and aggregate becomes the column _c<place>.
	private Expression rewrite(Expression e) throws Exception {
		return e == null ? null : new QueryRewriter() {
			@Override
			protected Expression rewriteExpression(Expression x) throws Exception {
				int at = x == null ? -1 : place(x);
				return at >= 0 ? new ParamExpression((TableRef) null, "_c" + at) : super.rewriteExpression(x);
			}
		}.rewriteExpression(e);
	}

	// The rows from Spark: the FROM and WHERE of the select with the values as its items, split as usual.
	private Column[] read(List<Object[]> rows) throws Exception {
		SelectNode flat = (SelectNode) select.clone();
		flat.setColumns(new ExprList<Expression>());
		flat.getColumns().addAll(values);
		flat.setGroupBy(new ExprList<Expression>(), false);
		flat.setHaving(null);
		flat.setOrderBy(new ExprList<OrderItem>());
		flat.setLimit(null);
		flat.setOffset(null);
		flat.setDistinct(false);
		return read(QueryPlan.parse(writer.toSql(flat)), rows);
	}

	private Column[] read(QueryPlan plan, List<Object[]> rows) throws Exception {
		ClientFunctionEvaluator split = ClientFunctionEvaluator.split(plan, serverSide, connection);
		QueryPlan sent = split == null ? plan : split.getPlan();
		connection.log(3, LogCategory.QUERY, "Read for the driver to finish: {0}", sent.getSql());
		MetaResultCursor in = iterator.execute(sent, null, 0);
		return read(split == null ? in : split.wrap(in), rows);
	}

	private static Column[] read(MetaResultCursor in, List<Object[]> rows) throws Exception {
		try {
			return ResidualRows.read(in, rows);
		} finally {
			in.close();
		}
	}

	// The select's items over the rows, its WHERE filtering them, all evaluated here: a column reference reads the
	// column that place gives.
	private MetaResultCursor local(SelectNode s, Column[] columns, ToIntFunction<Expression> place, List<Object[]> rows)
			throws Exception {
		ClientFunctionEvaluator e = ClientFunctionEvaluator.local(s, connection);
		int[] at = new int[e.getArguments().size()];
		Column[] cs = new Column[at.length];
		for (int i = 0; i < at.length; i++) {
			at[i] = place.applyAsInt(e.getArguments().get(i));
			cs[i] = columns[at[i]].withOrdinal(i);
		}
		List<Object[]> in = new ArrayList<>();
		for (Object[] r : rows) {
			Object[] o = new Object[at.length];
			for (int i = 0; i < at.length; i++)
				o[i] = r[at[i]];
			in.add(o);
		}
		return e.wrap(new ListCursor(cs, in));
	}

	// The rows when the driver joins: the tables of the FROM read alone and joined in order, then the WHERE terms
	// not sent and the values, computed here. A derived table runs as PushdownPlanner runs a query.
	private Column[] joined(List<Object[]> out) throws Exception {
		List<Expression> terms = FilterApplier.terms(select.getWhere(), new ArrayList<>());
		boolean outer = false;
		for (JoinFilter j : select.getJoins())
			outer |= j.getJoinType() == JoinType.LEFT || j.getJoinType() == JoinType.RIGHT || j.getJoinType() == JoinType.FULL;
		List<Object[]> rows = null;
		List<Column> columns = new ArrayList<>();
		List<String> tables = new ArrayList<>();
		ToIntFunction<Expression> place = e -> column(e, columns, tables);
		JoinFilter join = null;
		for (TableRef t : select.getChildren()) {
			String name = t.getAlias() != null ? t.getAlias() : t.getName();
			SelectNode one = new SelectNode(null);
			one.getColumns().add(new ParamExpression((TableRef) null, "*"));
			one.setTable(TableRef.builder(t.getCatalog(), t.getSchema(), t.getName()).alias(t.getAlias()).build());
			for (int i = 0; !outer && !t.isSubquery() && i < terms.size(); i++)
				if (only(terms.get(i), name)) {
					one.setWhere(FilterApplier.combine(one.getWhere(), terms.get(i)));
					terms.remove(i--);
				}
			List<Object[]> right = new ArrayList<>();
			Column[] cs = t.isSubquery() ? read(PushdownPlanner.execute(iterator, environment, QueryPlan.parse(writer.toSql(t.getQuery())), null, 0), right)
					: read(QueryPlan.parse(writer.toSql(one)), right);
			int width = columns.size();
			for (Column c : cs) {
				columns.add(c.withOrdinal(columns.size()));
				tables.add(name);
			}
			rows = rows == null ? right : join(rows, right, width, join, columns.toArray(new Column[0]), place);
			join = t.getJoin();
		}
		SelectNode rest = new SelectNode(null);
		rest.getColumns().addAll(values);
		rest.setWhere(FilterApplier.combine(terms));
		return read(local(rest, columns.toArray(new Column[0]), place, rows), out);
	}

	// The column references of an expression.
	private static List<Expression> columns(Expression e) throws Exception {
		List<Expression> found = new ArrayList<>();
		new QueryRewriter() {
			@Override
			protected Expression rewriteExpression(Expression x) throws Exception {
				if (x instanceof ParamExpression)
					found.add(x);
				return super.rewriteExpression(x);
			}
		}.rewriteExpression(e);
		return found;
	}

	// True when every column of the term is qualified by the table's name.
	private static boolean only(Expression term, String table) throws Exception {
		for (Expression c : columns(term))
			if (!table.equalsIgnoreCase(((ParamExpression) c).getTableName()))
				return false;
		return true;
	}

	// The place of a column reference among the joined tables' columns (its table's when qualified).
	private static int column(Expression e, List<Column> columns, List<String> tables) {
		String table = ((ParamExpression) e).getTableName();
		for (int i = 0; i < columns.size(); i++) {
			String name = columns.get(i).getColumnName();
			if (name.substring(name.lastIndexOf('.') + 1).equalsIgnoreCase(e.getName())
					&& (table == null || table.equalsIgnoreCase(tables.get(i))))
				return i;
		}
		throw new CoreException("The joined tables have no column " + (table == null ? "" : table + ".") + e.getName() + ".");
	}

	// The rows of a join: each pair the ON condition passes; for LEFT, RIGHT and FULL the rows of a side no pair keeps,
	// with nulls on the other side.
	private List<Object[]> join(List<Object[]> left, List<Object[]> right, int width, JoinFilter join, Column[] columns,
			ToIntFunction<Expression> place) throws Exception {
		if (join.getCondition() == null && join.getUsing() != null && !join.getUsing().isEmpty() || join.getJoinType() == JoinType.NATURAL)
			throw new CoreException("The driver joins by an ON condition only.");
		List<Object[]> pairs = new ArrayList<>();
		for (Object[] l : left)
			for (Object[] r : right) {
				Object[] p = Arrays.copyOf(l, columns.length);
				System.arraycopy(r, 0, p, width, r.length);
				pairs.add(p);
			}
		boolean[] match = new boolean[pairs.size()];
		Arrays.fill(match, join.getCondition() == null);
		if (join.getCondition() != null) {
			SelectNode on = new SelectNode(null);
			on.getColumns().add(join.getCondition());
			MetaResultCursor c = local(on, columns, place, pairs);
			for (int i = 0; c.next(); i++)
				match[i] = Boolean.TRUE.equals(c.getValue(0, Types.BOOLEAN));
		}
		JoinType type = join.getJoinType();
		List<Object[]> rows = new ArrayList<>();
		boolean[] kept = new boolean[right.size()];
		for (int i = 0; i < left.size(); i++) {
			boolean any = false;
			for (int j = 0; j < right.size(); j++)
				if (match[i * right.size() + j]) {
					rows.add(pairs.get(i * right.size() + j));
					any = kept[j] = true;
				}
			if (!any && (type == JoinType.LEFT || type == JoinType.FULL))
				rows.add(Arrays.copyOf(left.get(i), columns.length));
		}
		for (int j = 0; j < right.size(); j++)
			if (!kept[j] && (type == JoinType.RIGHT || type == JoinType.FULL)) {
				Object[] p = new Object[columns.length];
				System.arraycopy(right.get(j), 0, p, width, right.get(j).length);
				rows.add(p);
			}
		return rows;
	}
}
