package RalbeVio;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

// The functions of a SELECT list that the driver evaluates itself: one a caller registered, or one the
// FunctionRegistry holds that is not among the server's functions (ServerSideFunctions; with
// SourceResolvesFunctions=UnregisteredFunction the server resolves every function the driver does not hold).
// The select sent to the server carries the arguments of such a call as columns in place of the call; each row it
// returns then gets the calls evaluated on it (wrap).
public class ClientFunctionEvaluator {
	private final SelectNode select;
	private final List<Node> items = new ArrayList<>();
	private final List<Expression> arguments = new ArrayList<>();
	private final String[] serverSideFunctions;
	private final Connection2 connection;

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
		if (!any && where == original.getWhere())
			return null;
		e.select.setWhere(where);
		if (pushed.isEmpty() && e.arguments.isEmpty())
			e.arguments.add(new LiteralValue(ValueType.NUMBER, "1"));
		pushed.addAll(e.arguments);
		e.select.setColumns(pushed);
		return e;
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

	private boolean hasClientCall(Expression e) {
		if (!(e instanceof FunctionCall))
			return false;
		FunctionCall call = (FunctionCall) e;
		if (call.getName() != null && isClientSide(call.getName()))
			return true;
		for (Expression a : call.getArguments())
			if (a != null && hasClientCall(a))
				return true;
		return false;
	}

	private Node node(Expression e) throws Exception {
		if (e instanceof LiteralValue)
			return new Node(literal((LiteralValue) e));
		if (!hasClientCall(e)) {
			arguments.add(e);
			return new Node(arguments.size() - 1);
		}
		FunctionCall call = (FunctionCall) e;
		if (!isClientSide(call.getName()))
			throw FunctionErrors.create(call.getName(),
					FunctionErrors.localize("The function {0} runs on the server and cannot take a value the driver computes.",
							new Object[] { call.getName() }), new Object[0]);
		List<Node> args = new ArrayList<>();
		for (Expression a : call.getArguments())
			args.add(node(a));
		return new Node(FunctionRegistry.get(call.getName()), args, call.hasAlias() ? call.getAlias() : call.getName());
	}

	private static Object literal(LiteralValue l) {
		ValueAccessor v = l.getValue();
		Object raw = v.getRawValue();
		if (v.getType() != ValueType.NUMBER || !(raw instanceof String))
			return v.isNull() ? null : raw;
		BigDecimal d = new BigDecimal((String) raw);
		if (d.scale() > 0)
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

		Node(int column) {
			this(null, column, null, null, null);
		}

		Node(FunctionDefinition function, List<Node> args, String name) {
			this(null, -1, function, args, name);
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
			for (int i = 0, c = 0; i < items.size(); i++) {
				Node n = items.get(i);
				if (n != null) {
					out.add(new Column(out.size(), null, null, null, n.name, type(n), 0, 0, 0, false, true, false, true,
							false, false, false, null, null, null));
					continue;
				}
				widths[i] = "*".equals(select.getColumns().get(c).getName()) ? first - pushed + 1 : 1;
				for (int k = 0; k < widths[i]; k++)
					out.add(in[c++].withOrdinal(out.size()));
			}
			columns = out.toArray(new Column[0]);
			return columns;
		}

		// The function's type; for one typed by its argument (NEGATE), the argument column's.
		private int type(Node n) {
			int t = n.function.getSqlType();
			if (t != -99)
				return t;
			Node a = n.args.isEmpty() ? null : n.args.get(0);
			return a != null && a.column >= 0 ? in[first + a.column].getDataType() : Types.VARCHAR;
		}

		@Override
		public boolean next() throws Exception {
			if (!server.next())
				return false;
			getColumns();
			serverRow = new Object[in.length];
			for (int i = 0; i < in.length; i++)
				serverRow[i] = server.getValue(i, in[i].getDataType());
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

		private Object evaluate(Node n) throws Exception {
			if (n.function == null)
				return n.column >= 0 ? serverRow[first + n.column] : n.value;
			Object[] args = new Object[n.args.size()];
			for (int i = 0; i < args.length; i++)
				args[i] = evaluate(n.args.get(i));
			return n.function.evaluate(new RowContext(n), args);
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

	// What a JDBC caller reads: a DateTimeValue as a Timestamp.
	private static Object jdbc(Object v) {
		return v instanceof DateTimeValue ? java.sql.Timestamp.valueOf(v.toString()) : v;
	}
}
