/*
 * The data providers of the server's system databases (INFORMATION_SCHEMA, mysql): each provider's
 * tables are the tables of those databases. answer serves the statements on them: the SHOW
 * statements (DATABASES, TABLES, COLUMNS, VARIABLES, STATUS, PROCESSLIST, COLLATION) and a SELECT
 * on one of their tables (columns or *, WHERE with comparisons, LIKE, IN, IS NULL, AND/OR, ORDER BY,
 * LIMIT), parsed by the project's parser and evaluated over the provider's rows.
 */
package RalbeVio;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProviderRegistry {
	private static final Pattern SHOW = Pattern.compile(
			"(?is)\\s*SHOW\\s+(FULL\\s+)?(GLOBAL\\s+|SESSION\\s+)?(DATABASES|SCHEMAS|TABLES|COLUMNS|FIELDS|VARIABLES|STATUS|PROCESSLIST|COLLATION)"
					+ "(?:\\s+(?:FROM|IN)\\s+([`\\w$.]+))?(?:\\s+(?:FROM|IN)\\s+([`\\w$]+))?(?:\\s+LIKE\\s+(?:'([^']*)'|\"([^\"]*)\"))?[\\s;]*");
	private final Map<String, ProviderBase> providers = new LinkedHashMap<>();
	private final Map<String, DataProvider> dataProviders = new LinkedHashMap<>();

	public void register(String name, ProviderBase provider) {
		providers.put(name, provider);
	}

	/** A data provider of a database (as InformationSchemaProvider registers one), by name. */
	public void register(String name, DataProvider provider) {
		dataProviders.put(name, provider);
	}

	public void register(ProviderBase provider) {
		register(provider.getClass().getSimpleName(), provider);
	}

	public List<String> createTables(Database database) throws Exception {
		List<String> names = new ArrayList<>();
		for (ProviderBase p : providers.values()) {
			names.addAll(p.tables.keySet());
		}
		return names;
	}

	private ProviderBase find(String table) {
		for (ProviderBase p : providers.values()) {
			if (p.tables.containsKey(table.toUpperCase())) {
				return p;
			}
		}
		return null;
	}

	/** The columns of a system table, or null. */
	String[] columns(String table) {
		ProviderBase p = find(table);
		return p == null ? null : p.tables.get(table.toUpperCase());
	}

	/** The result of a SHOW or of a SELECT on a system table; null for any other statement. */
	ResultRows2 answer(String sql, MySqlSession session) throws Exception {
		Matcher m = SHOW.matcher(sql);
		if (m.matches()) {
			return show(m, session);
		}
		if (!sql.trim().regionMatches(true, 0, "SELECT", 0, 6)) {
			return null;
		}
		SelectNode select;
		try {
			select = QueryPlan.parse(sql).getSelect();
		} catch (Exception e) {
			return null;
		}
		TableRef from = select == null ? null : select.getTable();
		if (from == null || from.isSubquery() || select.getChildren().size() > 1) {
			return null;
		}
		String schema = from.getSchema() != null ? from.getSchema() : from.getCatalog();
		Database db = schema != null ? session.server.catalog.find(unquote(schema)) : session.catalog;
		if (db == null || !ProviderBase.isSystem(db)) {
			return null;
		}
		String table = unquote(from.getName()).toUpperCase();
		ProviderBase p = find(table);
		if (p == null) {
			throw new SQLException("Table '" + db.getName() + "." + from.getName() + "' doesn't exist", "42S02", 1146);
		}
		return select(select, p.tables.get(table), p.rows(table, session));
	}

	private ResultRows2 show(Matcher m, MySqlSession session) throws Exception {
		String what = m.group(3).toUpperCase();
		String like = m.group(6) != null ? m.group(6) : m.group(7);
		boolean full = m.group(1) != null;
		switch (what) {
		case "DATABASES":
		case "SCHEMAS":
			return show(session, "SCHEMATA", like, 1, null, new int[] { 1 }, "Database");
		case "TABLES": {
			String db = m.group(4) != null ? unquote(m.group(4)) : session.catalog == null ? null : session.catalog.getName();
			if (db == null) {
				throw new SQLException("No database selected", "3D000", 1046);
			}
			Database d = database(session, db);
			return show(session, "TABLES", like, 2, new Object[] { 1, d.getName() }, full ? new int[] { 2, 3 } : new int[] { 2 },
					"Tables_in_" + d.getName(), "Table_type");
		}
		case "COLUMNS":
		case "FIELDS": {
			String table = unquote(m.group(4));
			String db = m.group(5) != null ? unquote(m.group(5)) : table.contains(".") ? table.substring(0, table.indexOf('.'))
					: session.catalog == null ? null : session.catalog.getName();
			table = table.substring(table.indexOf('.') + 1);
			if (db == null) {
				throw new SQLException("No database selected", "3D000", 1046);
			}
			Database d = database(session, db);
			List<Object[]> rows = new ArrayList<>();
			for (ColumnDescriptor c : ProviderBase.columns(d, table, session)) {
				if (like == null || matches(like, c.getName())) {
					rows.add(new Object[] { c.getName(), MySqlPackets.typeName(c.getType()), "YES", "", null, "" });
				}
			}
			if (rows.isEmpty() && like == null) {
				throw new SQLException("Table '" + d.getName() + "." + table + "' doesn't exist", "42S02", 1146);
			}
			return result(new String[] { "Field", "Type", "Null", "Key", "Default", "Extra" }, rows);
		}
		case "VARIABLES":
		case "STATUS":
			return show(session, (m.group(2) != null && m.group(2).trim().equalsIgnoreCase("GLOBAL") ? "GLOBAL_" : "SESSION_")
					+ what, like, 0, null, new int[] { 0, 1 }, "Variable_name", "Value");
		case "PROCESSLIST":
			return show(session, "PROCESSLIST", null, 0, null, new int[] { 0, 1, 2, 3, 4, 5, 6, 7 }, "Id", "User", "Host", "db",
					"Command", "Time", "State", "Info");
		default:
			return show(session, "COLLATIONS", like, 0, null, new int[] { 0, 1, 2, 3, 4, 5 }, "Collation", "Charset", "Id",
					"Default", "Compiled", "Sortlen");
		}
	}

	private static Database database(MySqlSession session, String name) throws SQLException {
		Database d = session.server.catalog.find(name);
		if (d == null) {
			throw new SQLException("Unknown database '" + name + "'", "42000", 1049);
		}
		if (!ProviderBase.visible(session).contains(d)) {
			throw new SQLException("Access denied for user '" + session.user.getName() + "'@'" + session.user.getHost() + "' to database '"
					+ name + "'", "42000", 1044);
		}
		return d;
	}

	/** Rows of a provider table: LIKE on column likeColumn, equality where given ({column, value}), projected and renamed. */
	private ResultRows2 show(MySqlSession session, String table, String like, int likeColumn, Object[] where, int[] columns,
			String... labels) throws Exception {
		List<Object[]> rows = new ArrayList<>();
		for (Object[] row : find(table).rows(table, session)) {
			if ((like == null || matches(like, String.valueOf(row[likeColumn])))
					&& (where == null || String.valueOf(where[1]).equalsIgnoreCase(String.valueOf(row[(int) where[0]])))) {
				Object[] out = new Object[columns.length];
				for (int i = 0; i < columns.length; i++) {
					out[i] = row[columns[i]];
				}
				rows.add(out);
			}
		}
		String[] names = new String[columns.length];
		System.arraycopy(labels, 0, names, 0, columns.length);
		return result(names, rows);
	}

	private static ResultRows2 result(String[] names, List<Object[]> rows) {
		ColumnDescriptor[] columns = new ColumnDescriptor[names.length];
		for (int i = 0; i < names.length; i++) {
			columns[i] = new ColumnDescriptor(names[i], Types.VARCHAR);
		}
		return new ResultRows2(rows.size(), columns, rows);
	}

	static ResultRows2 select(SelectNode select, String[] names, List<Object[]> rows) throws Exception {
		List<Object[]> kept = new ArrayList<>();
		for (Object[] row : rows) {
			if (select.getWhere() == null || Boolean.TRUE.equals(value(select.getWhere(), names, row))) {
				kept.add(row);
			}
		}
		if (select.getOrderBy() != null) {
			for (int i = select.getOrderBy().size() - 1; i >= 0; i--) {
				OrderItem o = select.getOrderBy().get(i);
				Comparator<Object[]> c = (a, b) -> compare(value(o.getExpression(), names, a), value(o.getExpression(), names, b));
				kept.sort(o.getDirection() == SortDirection.Desc ? c.reversed() : c);
			}
		}
		int offset = Math.max(0, select.getOffsetCount());
		int limit = select.getLimitCount();
		kept = kept.subList(Math.min(offset, kept.size()), limit < 0 ? kept.size() : Math.min(kept.size(), offset + limit));
		List<String> labels = new ArrayList<>();
		List<Expression> items = new ArrayList<>();
		for (Expression e : select.getColumns()) {
			if (e instanceof ParamExpression && ((ParamExpression) e).getName().equals("*")) {
				for (String n : names) {
					labels.add(n);
					items.add(new ParamExpression((TableRef) null, n));
				}
			} else {
				labels.add(e.hasAlias() ? e.getAlias() : e instanceof ParamExpression ? ((ParamExpression) e).getName() : e.toString());
				items.add(e);
			}
		}
		List<Object[]> out = new ArrayList<>();
		for (Object[] row : kept) {
			Object[] r = new Object[items.size()];
			for (int i = 0; i < r.length; i++) {
				r[i] = value(items.get(i), names, row);
			}
			out.add(r);
		}
		return result(labels.toArray(new String[0]), out);
	}

	/** The value of an expression on a row: a column, a literal, or the truth of a condition. */
	private static Object value(Expression e, String[] names, Object[] row) {
		if (e instanceof ParamExpression) {
			String name = unquote(((ParamExpression) e).getName());
			for (int i = 0; i < names.length; i++) {
				if (names[i].equalsIgnoreCase(name)) {
					return row[i];
				}
			}
			throw new IllegalArgumentException("Unknown column '" + name + "'");
		}
		if (e instanceof LiteralValue) {
			ValueAccessor v = ((LiteralValue) e).getValue();
			return v == null || v.isNull() ? null : v.getRawValue();
		}
		if (e instanceof AndExpression) {
			AndExpression a = (AndExpression) e;
			boolean left = Boolean.TRUE.equals(value(a.getLeft(), names, row));
			return a.getOperator() == LogicalOp.And ? left && Boolean.TRUE.equals(value(a.getRight(), names, row))
					: left || Boolean.TRUE.equals(value(a.getRight(), names, row));
		}
		if (e instanceof FunctionCall && ((FunctionCall) e).getName().equalsIgnoreCase("NOT")) {
			return !Boolean.TRUE.equals(value(((FunctionCall) e).getArguments().get(0), names, row));
		}
		if (e instanceof ComparisonPredicate) {
			ComparisonPredicate p = (ComparisonPredicate) e;
			Object left = value(p.getLeft(), names, row);
			switch (p.getOperator()) {
			case IS_NULL:
				return left == null;
			case IS_NOT_NULL:
				return left != null;
			case IN:
			case NOT_IN: {
				boolean in = false;
				List<Expression> list = p.getRight() instanceof FunctionCall && ((FunctionCall) p.getRight()).getName().isEmpty()
						? ((FunctionCall) p.getRight()).getArguments() : List.of(p.getRight());
				for (Expression x : list) {
					in |= left != null && compare(left, value(x, names, row)) == 0;
				}
				return in == (p.getOperator() == CompareOperator.IN);
			}
			default:
			}
			Object right = value(p.getRight(), names, row);
			if ((left == null || right == null) && p.getOperator() != CompareOperator.NOT_DISTINCT_FROM
					&& p.getOperator() != CompareOperator.DISTINCT_FROM) {
				return null;
			}
			int c = compare(left, right);
			switch (p.getOperator()) {
			case EQUAL:
			case NOT_DISTINCT_FROM:
				return c == 0;
			case NOT_EQUAL:
			case DISTINCT_FROM:
				return c != 0;
			case LESS:
				return c < 0;
			case LESS_EQUAL:
				return c <= 0;
			case GREATER:
				return c > 0;
			case GREATER_EQUAL:
				return c >= 0;
			case LIKE:
				return matches(right.toString(), left.toString());
			case NOT_LIKE:
				return !matches(right.toString(), left.toString());
			default:
			}
		}
		throw new IllegalArgumentException("Not supported on system tables: " + e);
	}

	/** Numbers by value, anything else as text ignoring case (the tables' collation); NULL first. */
	private static int compare(Object a, Object b) {
		if (a == null || b == null) {
			return a == null ? (b == null ? 0 : -1) : 1;
		}
		try {
			return new java.math.BigDecimal(a.toString().trim()).compareTo(new java.math.BigDecimal(b.toString().trim()));
		} catch (NumberFormatException e) {
			return a.toString().compareToIgnoreCase(b.toString());
		}
	}

	/** SQL LIKE, ignoring case: % any text, _ one character, \ escapes. */
	static boolean matches(String pattern, String s) {
		StringBuilder re = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (c == '\\' && i + 1 < pattern.length()) {
				re.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
			} else {
				re.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(re.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(s).matches();
	}

	private static String unquote(String s) {
		return s == null ? null : s.replace("`", "");
	}
}
