package RalbeVio;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

// The functions of a SELECT that the driver evaluates itself: one a caller registered, or one the FunctionRegistry
// holds that is not among the server's functions (ServerSideFunctions; with SourceResolvesFunctions=
// UnregisteredFunction the server resolves every function the driver does not hold). The select sent to the server
// carries the arguments of such a call as columns in place of the call, and leaves out the WHERE terms that use
// one; each row it returns is then filtered by those terms and gets the calls evaluated on it (wrap). A server's
// function over a value computed here runs here too, where the driver has it.
public class ClientFunctionEvaluator {
	private final SelectNode select;
	private final List<Node> items = new ArrayList<>();
	private final List<Expression> arguments = new ArrayList<>();
	// The terms of the WHERE that the driver evaluates, and the LIMIT/OFFSET it then applies (-1: none).
	private final List<Node> filters = new ArrayList<>();
	private int limit = -1;
	private int offset;
	private final String[] serverSideFunctions;
	private final Connection2 connection;
	// Every call and operator is evaluated here, over rows holding only the column references (local).
	private boolean local;

	private ClientFunctionEvaluator(SelectNode original, String[] serverSideFunctions, Connection2 connection) {
		this.serverSideFunctions = serverSideFunctions;
		this.connection = connection;
		this.select = (SelectNode) original.clone();
	}

	// The split of the plan's SELECT, or null when it is no SELECT or has no function for the driver and no date
	// keyword (TOMORROW, NEXT_N_WEEKS(n), ...) in its WHERE, which becomes a range of DATETIME literals. The
	// parameter values are written into the statement first, as the moved arguments would change the order of its
	// ? markers; the plan to send then takes none.
	public static ClientFunctionEvaluator split(QueryPlan plan, FilterContext params, String[] serverSideFunctions,
			Connection2 connection) throws Exception {
		ClientFunctionEvaluator e = split(plan, serverSideFunctions, connection);
		if (e == null || params == null || params.isEmpty())
			return e;
		return split(QueryPlan.parse(WhereBuilder.apply(plan.getSql(), params)), serverSideFunctions, connection);
	}

	public static ClientFunctionEvaluator split(QueryPlan plan, String[] serverSideFunctions, Connection2 connection) throws Exception {
		SelectNode original = plan.getSelect();
		if (original == null)
			return null;
		ClientFunctionEvaluator e = new ClientFunctionEvaluator(original, serverSideFunctions, connection);
		ExprList<Expression> pushed = new ExprList<Expression>();
		boolean any = false;
		for (Expression item : original.getColumns()) {
			if (e.hasClientCall(item)) {
				e.items.add(e.node(item));
				any = true;
			} else {
				e.items.add(null);
				pushed.add(item);
			}
		}
		ConnectionProperties properties = connection != null ? connection : name -> null;
		Expression where = original.getWhere() == null ? null : DateKeyword.rewrite(original.getWhere(), properties);
		Expression pushedWhere = null;
		for (Expression term : FilterApplier.terms(where, new ArrayList<Expression>())) {
			if (e.hasClientCall(term))
				e.filters.add(e.node(term));
			else
				pushedWhere = FilterApplier.combine(pushedWhere, term);
		}
		if (!any && e.filters.isEmpty() && where == original.getWhere())
			return null;
		e.select.setWhere(e.filters.isEmpty() ? where : pushedWhere);
		if (!e.filters.isEmpty()) {
			if (original.isDistinct() || !original.getGroupBy().isEmpty() || original.getHaving() != null || aggregates(original))
				throw FunctionErrors.create("WHERE", FunctionErrors.localize(
						"A condition on a function the driver evaluates cannot come before DISTINCT, GROUP BY or an aggregate."),
						new Object[0]);
			// the rows are filtered here, so LIMIT and OFFSET apply here too
			e.limit = original.getLimitCount();
			e.offset = Math.max(0, original.getOffsetCount());
			e.select.setLimit(null);
			e.select.setOffset(null);
		}
		if (pushed.isEmpty() && e.arguments.isEmpty())
			e.arguments.add(new LiteralValue(ValueType.NUMBER, "1"));
		pushed.addAll(e.arguments);
		e.select.setColumns(pushed);
		return e;
	}

	// The select's items and WHERE evaluated wholly by the driver (ClientQuery): wrap takes rows whose columns are
	// getArguments, the select's column references; a function the driver lacks is an error.
	static ClientFunctionEvaluator local(SelectNode select, Connection2 connection) throws Exception {
		ClientFunctionEvaluator e = new ClientFunctionEvaluator(select, new String[0], connection);
		e.local = true;
		for (Expression item : select.getColumns())
			e.items.add(e.node(item));
		for (Expression term : FilterApplier.terms(select.getWhere(), new ArrayList<Expression>()))
			e.filters.add(e.node(term));
		return e;
	}

	List<Expression> getArguments() {
		return arguments;
	}

	// True for a function the driver evaluates, given the functions the server runs (also the PushdownChecker's
	// clientFunction test).
	public static boolean isClientSide(String name, String[] serverSideFunctions) {
		if (FunctionRegistry.isRegistered(name))
			return true;
		for (String s : serverSideFunctions == null ? new String[0] : serverSideFunctions)
			if (s.equalsIgnoreCase(name))
				return false;
		return FunctionRegistry.get(name) != null;
	}

	private boolean isClientSide(String name) {
		return isClientSide(name, serverSideFunctions);
	}

	private static boolean aggregates(SelectNode select) {
		for (Expression item : select.getColumns())
			if (item instanceof FunctionCall && (((FunctionCall) item).isAggregate() || FunctionUtils.isAggregate(item.getName())))
				return true;
		return false;
	}

	// The operands of the expressions the driver can evaluate around a call: operators, conditions, NOT and IN lists.
	static List<Expression> operands(Expression e) {
		List<Expression> out = new ArrayList<>();
		if (e instanceof FunctionCall)
			out.addAll(((FunctionCall) e).getArguments());
		else if (e instanceof ComparisonPredicate) {
			out.add(((ComparisonPredicate) e).getLeft());
			out.add(((ComparisonPredicate) e).getRight());
		} else if (e instanceof AndExpression) {
			out.add(((AndExpression) e).getLeft());
			out.add(((AndExpression) e).getRight());
		} else if (e instanceof BinaryExpression) {
			out.add(((BinaryExpression) e).getLeft());
			out.add(((BinaryExpression) e).getRight());
		}
		return out;
	}

	private boolean hasClientCall(Expression e) {
		if (e instanceof FunctionCall && e.getName() != null && isClientSide(e.getName()))
			return true;
		for (Expression a : operands(e))
			if (a != null && hasClientCall(a))
				return true;
		return false;
	}

	private Node node(Expression e) throws Exception {
		if (e == null || (e instanceof LiteralValue && !((LiteralValue) e).isBound()))
			return new Node(e == null ? null : literal((LiteralValue) e));
		boolean list = e instanceof FunctionCall && "".equals(e.getName());
		if (!list && (local ? e instanceof ParamExpression : !hasClientCall(e))) {
			arguments.add(e);
			return new Node(arguments.size() - 1, e.hasAlias() ? e.getAlias() : e.getName());
		}
		String name = e.getName();
		boolean call = e instanceof FunctionCall && !"NOT".equalsIgnoreCase(name) && !"".equals(name);
		// a function the server runs, over a value computed here, runs here too when the driver has it
		if (call && !isClientSide(name) && FunctionRegistry.get(name) == null)
			throw FunctionErrors.create(name,
					FunctionErrors.localize("The function {0} runs on the server and cannot take a value the driver computes.",
							new Object[] { name }), new Object[0]);
		List<Node> args = new ArrayList<>();
		for (Expression a : operands(e))
			args.add(node(a));
		if (!call)
			return new Node(e, args);
		return new Node(FunctionRegistry.get(name), args, e.hasAlias() ? e.getAlias() : name);
	}

	private static Object literal(LiteralValue l) {
		ValueAccessor v = l.getValue();
		Object raw = v.getRawValue();
		if (v.getType() != ValueType.NUMBER || !(raw instanceof String))
			return v.isNull() ? null : raw;
		BigDecimal d = new BigDecimal((String) raw);
		if (d.scale() > 0 || d.toBigInteger().bitLength() > 63)
			return d;
		long n = d.longValueExact();
		return n == (int) n ? (Object) (int) n : (Object) n;
	}

	// The select to send in place of the plan's.
	public SelectNode getSelect() {
		return select;
	}

	public QueryPlan getPlan() throws Exception {
		return QueryPlan.parse(new HiveQlDialect(null).toSql(select));
	}

	// The server's rows with the driver's calls evaluated: the columns of the original select list.
	public ResultCursor wrap(MetaResultCursor server) {
		return new Cursor(server);
	}

	// One item of the original select list, or an argument of a call: a constant, a column of the server's row, or
	// a call evaluated here.
	private static class Node {
		final Object value;
		final int column;
		final FunctionDefinition function;
		final List<Node> args;
		final String name;

		Node(Object value) {
			this(value, -1, null, null, null);
		}

		Node(int column, String name) {
			this(null, column, null, null, name);
		}

		Node(FunctionDefinition function, List<Node> args, String name) {
			this(null, -1, function, args, name);
		}

		// An operator, condition, NOT or IN list over the args.
		Node(Expression operator, List<Node> args) {
			this(operator, -2, null, args, operator.hasAlias() ? operator.getAlias() : "EXPR");
		}

		private Node(Object value, int column, FunctionDefinition function, List<Node> args, String name) {
			this.value = value;
			this.column = column;
			this.function = function;
			this.args = args;
			this.name = name;
		}
	}

	private class Cursor extends ResultCursor {
		private final MetaResultCursor server;
		private Column[] in;
		private Column[] columns;
		private int[] widths;
		private int first;
		private Object[] serverRow;
		private Object[] row;

		Cursor(MetaResultCursor server) {
			super(server, null);
			this.server = server;
		}

		// The items the server computes come first in its row, in order, with a * taking every column but those of
		// the other items and of the arguments, which come last.
		@Override
		public Column[] getColumns() throws Exception {
			if (columns != null)
				return columns;
			in = server.getColumns();
			first = in.length - arguments.size();
			int pushed = 0;
			for (Node n : items)
				if (n == null)
					pushed++;
			widths = new int[items.size()];
			List<Column> out = new ArrayList<>();
			for (int i = 0, c = 0, p = 0; i < items.size(); i++) {
				Node n = items.get(i);
				if (n != null) {
					out.add(new Column(out.size(), null, null, null, n.name, type(n), 0, 0, 0, false, true, false, true,
							false, false, false, null, null, null));
					continue;
				}
				widths[i] = "*".equals(select.getColumns().get(p++).getName()) ? first - pushed + 1 : 1;
				for (int k = 0; k < widths[i]; k++)
					out.add(in[c++].withOrdinal(out.size()));
			}
			columns = out.toArray(new Column[0]);
			return columns;
		}

		// The function's type; for one typed by its argument (NEGATE), the argument column's. An operator gives a
		// number or text, a condition a boolean.
		private int type(Node n) {
			if (n.column == -2)
				return !(n.value instanceof BinaryExpression) ? Types.BOOLEAN
						: ((BinaryExpression) n.value).getOperator() == OperatorType.CONCAT ? Types.VARCHAR : Types.DOUBLE;
			if (n.function == null)
				return n.column >= 0 ? in[first + n.column].getDataType() : Types.VARCHAR;
			int t = n.function.getSqlType();
			if (t != -99)
				return t;
			Node a = n.args.isEmpty() ? null : n.args.get(0);
			return a != null && a.column >= 0 ? in[first + a.column].getDataType() : Types.VARCHAR;
		}

		@Override
		public boolean next() throws Exception {
			if (limit == 0)
				return false;
			getColumns();
			do {
				if (!server.next())
					return false;
				serverRow = new Object[in.length];
				for (int i = 0; i < in.length; i++)
					serverRow[i] = server.getValue(i, in[i].getDataType());
			} while (!passes() || (offset > 0 && offset-- > 0));
			if (limit > 0)
				limit--;
			row = new Object[columns.length];
			for (int i = 0, o = 0, c = 0; i < items.size(); i++) {
				Node n = items.get(i);
				if (n != null)
					row[o++] = jdbc(evaluate(n));
				for (int k = 0; k < widths[i]; k++)
					row[o++] = serverRow[c++];
			}
			return true;
		}

		private boolean passes() throws Exception {
			for (Node f : filters)
				if (!Boolean.TRUE.equals(evaluate(f)))
					return false;
			return true;
		}

		private Object evaluate(Node n) throws Exception {
			if (n.column == -2)
				return operator((Expression) n.value, n.args);
			if (n.function == null)
				return n.column >= 0 ? serverRow[first + n.column] : n.value;
			Object[] args = new Object[n.args.size()];
			for (int i = 0; i < args.length; i++)
				args[i] = evaluate(n.args.get(i));
			return n.function.evaluate(new RowContext(n), args);
		}

		// An operator, condition, NOT or IN list over values the driver computed; a condition on null is null.
		private Object operator(Expression e, List<Node> args) throws Exception {
			if (e instanceof FunctionCall && !"NOT".equalsIgnoreCase(e.getName())) {
				Object[] list = new Object[args.size()];
				for (int i = 0; i < list.length; i++)
					list[i] = evaluate(args.get(i));
				return list;
			}
			Object l = evaluate(args.get(0));
			if (e instanceof FunctionCall)
				return l == null ? null : !Boolean.TRUE.equals(l);
			if (e instanceof AndExpression) {
				boolean and = ((AndExpression) e).getOperator() == LogicalOp.And;
				Object r = evaluate(args.get(1));
				if (Boolean.valueOf(!and).equals(l) || Boolean.valueOf(!and).equals(r))
					return !and;
				return l == null || r == null ? null : and;
			}
			Object r = evaluate(args.get(1));
			if (e instanceof BinaryExpression)
				return BinaryExpression.evaluate(((BinaryExpression) e).getOperator(), value(l), value(r)).getRawValue();
			CompareOperator op = ((ComparisonPredicate) e).getOperator();
			switch (op) {
			case IS_NULL: return l == null;
			case IS_NOT_NULL: return l != null;
			case DISTINCT_FROM: return l == null ? r != null : r == null || compare(l, r) != 0;
			case NOT_DISTINCT_FROM: return l == null ? r == null : r != null && compare(l, r) == 0;
			default:
			}
			if (l == null || r == null)
				return null;
			switch (op) {
			case EQUAL: return compare(l, r) == 0;
			case NOT_EQUAL: return compare(l, r) != 0;
			case LESS: return compare(l, r) < 0;
			case LESS_EQUAL: return compare(l, r) <= 0;
			case GREATER: return compare(l, r) > 0;
			case GREATER_EQUAL: return compare(l, r) >= 0;
			case LIKE: case NOT_LIKE: return like(l.toString(), r.toString()) == (op == CompareOperator.LIKE);
			case RLIKE: case NOT_RLIKE: return java.util.regex.Pattern.compile(r.toString()).matcher(l.toString()).find() == (op == CompareOperator.RLIKE);
			case IN: case NOT_IN:
				boolean found = false;
				for (Object v : r instanceof Object[] ? (Object[]) r : new Object[] { r })
					found |= v != null && compare(l, v) == 0;
				return found == (op == CompareOperator.IN);
			default:
				throw FunctionErrors.create(op.getSql(), FunctionErrors.localize("The driver cannot evaluate {0}.", new Object[] { op.getSql() }),
						new Object[0]);
			}
		}

		@Override
		public Object getValue(int col, int sqlType) throws Exception {
			return DriverUtils.convert(row[col], sqlType);
		}

		@Override
		public int getColumnCount() throws Exception {
			return getColumns().length;
		}

		@Override
		public int findColumn(String name) throws Exception {
			Column[] cs = getColumns();
			for (int i = 0; i < cs.length; i++)
				if (cs[i].getColumnName() != null && cs[i].getColumnName().equalsIgnoreCase(name))
					return i;
			return -1;
		}

		// The current row, as the functions read it: the server's columns by name, then the connection's properties.
		private class RowContext extends EvalContext implements DataContext {
			private final Node node;

			RowContext(Node node) {
				this.node = node;
				setSession(connection);
			}

			@Override
			public boolean isReady() {
				return true;
			}

			@Override
			public DataContext getRow() {
				return this;
			}

			@Override
			public Object getValue(String name) throws Exception {
				for (int i = 0; i < in.length; i++)
					if (name.equalsIgnoreCase(in[i].getColumnName()))
						return serverRow[i];
				String p = connection == null ? null : connection.getProperty(name);
				if ("defaultcolumnsize".equalsIgnoreCase(name))
					return PropertyUtils.parseInt(p, 2000);
				return p;
			}

			@Override
			public ColumnSet getColumns() {
				List<String> names = new ArrayList<>();
				for (Node a : node.args)
					if (a.column >= 0)
						names.add(arguments.get(a.column).getName());
				return new ColumnSet(names.toArray(new String[0]));
			}

			@Override
			public TypeSignature getInputType() {
				int[] types = new int[node.args.size()];
				for (int i = 0; i < types.length; i++) {
					Node a = node.args.get(i);
					types[i] = a.function != null ? a.function.getSqlType() : a.column >= 0 ? in[first + a.column].getDataType() : Types.OTHER;
				}
				return new TypeSignature(types);
			}

			@Override
			public TypeSignature getOutputType() {
				return new TypeSignature(new int[] { node.function.getSqlType() });
			}

			@Override
			public FunctionDefinition getFunction() {
				return node.function;
			}
		}

	}

	// Numbers by value, other values by their text.
	static int compare(Object l, Object r) {
		if (l instanceof Boolean || r instanceof Boolean)
			return Boolean.compare(Boolean.parseBoolean(l.toString()), Boolean.parseBoolean(r.toString()));
		if (l instanceof Number || r instanceof Number) {
			try {
				return new BigDecimal(l.toString().trim()).compareTo(new BigDecimal(r.toString().trim()));
			} catch (NumberFormatException e) {
				// not a number on one side: compared as text
			}
		}
		return l.toString().compareTo(r.toString());
	}

	// SQL LIKE: % any text, _ one character.
	private static boolean like(String text, String pattern) {
		StringBuilder re = new StringBuilder();
		for (char c : pattern.toCharArray())
			re.append(c == '%' ? ".*" : c == '_' ? "." : java.util.regex.Pattern.quote("" + c));
		return text.matches("(?s)" + re);
	}

	private static ValueAccessor value(Object v) {
		return v == null ? ValueAccessor.nullValue()
				: new ValueAccessor(v instanceof Number ? ValueType.NUMBER : v instanceof Boolean ? ValueType.BOOLEAN : ValueType.STRING, v);
	}

	// What a JDBC caller reads: a DateTimeValue as a Timestamp.
	private static Object jdbc(Object v) {
		return v instanceof DateTimeValue ? java.sql.Timestamp.valueOf(v.toString()) : v;
	}
}
