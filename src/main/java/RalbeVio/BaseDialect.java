/*
 * The SQL writer: turns a statement of the query model back into SQL text. Dialects override the
 * format methods. While a statement is written, statement holds it, and for an INSERT the table,
 * values and query clauses are prepared in tableClause, valuesClause and queryClause before
 * formatInsert joins them. Operators are parenthesized where their precedence needs it.
 */
package RalbeVio;

import java.sql.SQLFeatureNotSupportedException;
import java.sql.Types;
import java.util.Locale;

public class BaseDialect implements Dialect {
    protected final Dialect parent;
    protected QueryNode statement;
    protected StringBuilder tableClause = new StringBuilder();
    protected StringBuilder valuesClause;
    protected StringBuilder queryClause;
    protected boolean defaultValues;
    protected SqlBuilder.SqlFormat syntax = new SqlBuilder.SqlFormat();
    private String flavor;
    private LimitDialect limitDialect = new LimitDialect(null);

    public BaseDialect(Dialect parent) {
        this.parent = parent;
    }

    @Override
    public Dialect getDialect(DialectInfo dialectInfo) throws Exception {
        return this;
    }

    @Override
    public Dialect createDialect(String dialect) throws Exception {
        return this;
    }

    public void setFlavor(String flavor) {
        this.flavor = flavor;
    }

    public void setLimitDialect(LimitDialect limitDialect) {
        this.limitDialect = limitDialect;
    }

    protected int getNameCase() {
        return 0;
    }

    /** The name as written (0), upper-cased (1) or lower-cased (2). */
    protected String applyCase(String name, int nameCase) {
        if (name == null || nameCase == 0) return name;
        return nameCase == 1 ? name.toUpperCase(Locale.ROOT) : name.toLowerCase(Locale.ROOT);
    }

    // ---- statements

    /** Writes a statement; the state of a statement being written around it is kept. */
    public String toSql(QueryNode node) throws Exception {
        QueryNode savedStatement = statement;
        StringBuilder savedTable = tableClause, savedValues = valuesClause, savedQuery = queryClause;
        boolean savedDefault = defaultValues;
        try {
            statement = node;
            tableClause = new StringBuilder();
            valuesClause = null;
            queryClause = null;
            defaultValues = false;
            if (node instanceof SelectNode) return formatSelect((SelectNode) node);
            if (node instanceof UnionNode) return formatUnion((UnionNode) node);
            if (node instanceof ValuesClause) return formatInsert((ValuesClause) node);
            if (node instanceof UpdateStatement) return formatUpdate((UpdateStatement) node);
            if (node instanceof WhereContext) return formatDelete((WhereContext) node);
            throw new SQLFeatureNotSupportedException("No SQL can be written for " + node);
        } finally {
            statement = savedStatement;
            tableClause = savedTable;
            valuesClause = savedValues;
            queryClause = savedQuery;
            defaultValues = savedDefault;
        }
    }

    protected String formatSelect(SelectNode select) throws Exception {
        StringBuilder sql = new StringBuilder("SELECT ");
        if (select.isDistinct()) sql.append("DISTINCT ");
        sql.append(formatExprList(select.getColumns()));
        if (select.getTable() != null) sql.append(" FROM ").append(formatFrom(select.getTable()));
        if (select.getWhere() != null) sql.append(" WHERE ").append(formatExpression(select.getWhere()));
        if (select.getGroupBy() != null && !select.getGroupBy().isEmpty()) {
            sql.append(" GROUP BY ").append(formatExprList(select.getGroupBy()));
            if (select.isWithRollup()) sql.append(" WITH ROLLUP");
        }
        if (select.getHaving() != null) sql.append(" HAVING ").append(formatExpression(select.getHaving()));
        if (select.getOrderBy() != null && !select.getOrderBy().isEmpty()) {
            sql.append(" ORDER BY ").append(formatOrderBy(select.getOrderBy()));
        }
        if (select.getLimit() != null) sql.append(" LIMIT ").append(formatExpression(select.getLimit()));
        if (select.getOffset() != null) {
            if (!limitDialect.getClause().isOffsetSupported()) {
                throw new SQLFeatureNotSupportedException("OFFSET is not supported by this server.");
            }
            sql.append(" OFFSET ").append(formatExpression(select.getOffset()));
        }
        return sql.toString();
    }

    protected String formatUnion(UnionNode union) throws Exception {
        return toSql(union.getLeft()) + " " + union.getOperator().getSql() + " " + toSql(union.getRight());
    }

    private String formatInsert(ValuesClause insert) throws Exception {
        tableClause.append(formatTableRef(insert.getTable()));
        if (!insert.getColumns().isEmpty()) {
            tableClause.append(" (");
            for (int i = 0; i < insert.getColumns().size(); i++) {
                if (i > 0) tableClause.append(", ");
                tableClause.append(syntax.quoteIdentifier(applyCase(insert.getColumns().get(i).getName(), getNameCase())));
            }
            tableClause.append(")");
        }
        if (!insert.getRows().isEmpty()) {
            valuesClause = new StringBuilder();
            for (Expression[] row : insert.getRows()) {
                if (valuesClause.length() > 0) valuesClause.append("), (");
                for (int i = 0; i < row.length; i++) {
                    if (i > 0) valuesClause.append(", ");
                    valuesClause.append(formatExpression(row[i]));
                }
            }
        } else if (insert.getQuery() != null) {
            queryClause = new StringBuilder(toSql(insert.getQuery()));
        }
        return formatInsert();
    }

    public String formatInsert() {
        StringBuilder sql = new StringBuilder(((ValuesClause) statement).getVerb()).append(" INTO ").append(tableClause);
        if (valuesClause != null && valuesClause.length() > 0) sql.append(" VALUES (").append(valuesClause).append(")");
        else if (queryClause != null && queryClause.length() > 0) sql.append(" ").append(queryClause);
        else if (defaultValues) sql.append(" DEFAULT VALUES");
        return sql.toString();
    }

    protected String formatUpdate(UpdateStatement update) throws Exception {
        StringBuilder sql = new StringBuilder("UPDATE ").append(formatFrom(update.getTable())).append(" SET ");
        for (int i = 0; i < update.getColumns().size(); i++) {
            ParamExpression column = update.getColumns().get(i);
            if (i > 0) sql.append(", ");
            sql.append(formatParam(column)).append(" = ").append(formatExpression(column.getParameter()));
        }
        if (update.getWhere() != null) sql.append(" WHERE ").append(formatExpression(update.getWhere()));
        return sql.toString();
    }

    protected String formatDelete(WhereContext delete) throws Exception {
        StringBuilder sql = new StringBuilder("DELETE FROM ").append(formatFrom(delete.getTable()));
        if (delete.getWhere() != null) sql.append(" WHERE ").append(formatExpression(delete.getWhere()));
        return sql.toString();
    }

    // ---- tables

    /** A table with its alias and the joins chained to it. */
    protected String formatFrom(TableRef table) throws Exception {
        StringBuilder sql = new StringBuilder(formatTableSource(table));
        for (JoinFilter join = table.getJoin(); join != null; join = join.getTableRef().getJoin()) {
            sql.append(join.getJoinType() == JoinType.COMMA ? ", " : " " + join.getJoinType().getSql() + " ");
            sql.append(formatTableSource(join.getTableRef()));
            if (join.getCondition() != null) sql.append(" ON ").append(formatExpression(join.getCondition()));
            if (join.getUsing() != null) {
                sql.append(" USING (");
                for (int i = 0; i < join.getUsing().size(); i++) {
                    if (i > 0) sql.append(", ");
                    sql.append(syntax.quoteIdentifier(applyCase(join.getUsing().get(i), getNameCase())));
                }
                sql.append(")");
            }
        }
        return sql.toString();
    }

    private String formatTableSource(TableRef table) throws Exception {
        String source = table.isSubquery() ? "(" + toSql(table.getQuery()) + ")"
            : table.isTableFunction() ? formatFunction(table.getTableFunction()) : formatTableRef(table);
        if (table.getAlias() == null) return source;
        return source + " AS " + syntax.quoteIdentifier(applyCase(table.getAlias(), getNameCase()));
    }

    /** The qualified name of a table. */
    public String formatTableRef(TableRef tableRef) throws Exception {
        StringBuilder sql = new StringBuilder();
        for (String part : new String[] {tableRef.getCatalog(), tableRef.getSchema(), tableRef.getName()}) {
            if (StringUtils.isEmpty(part)) continue;
            if (sql.length() > 0) sql.append(".");
            sql.append(syntax.quoteIdentifier(applyCase(part, getNameCase())));
        }
        return sql.toString();
    }

    /** The qualifier a column of the table is written with. */
    public String formatTableName(TableRef tableRef) {
        String name = tableRef.getAlias() != null ? tableRef.getAlias() : tableRef.getName();
        return syntax.quoteIdentifier(applyCase(name, getNameCase()));
    }

    // ---- expressions

    /** Select items: each expression with its alias. */
    public String formatExprList(ExprList<Expression> exprs) throws Exception {
        StringBuilder sql = new StringBuilder();
        for (Expression e : exprs) {
            if (sql.length() > 0) sql.append(", ");
            sql.append(formatItem(e));
        }
        return sql.toString();
    }

    public String formatItem(Expression expr) throws Exception {
        String sql = formatExpression(expr);
        return expr.hasAlias() ? sql + " AS " + syntax.quoteIdentifier(expr.getAlias()) : sql;
    }

    public String formatOrderBy(ExprList<OrderItem> orderings) throws Exception {
        StringBuilder sql = new StringBuilder();
        for (OrderItem item : orderings) {
            if (sql.length() > 0) sql.append(", ");
            sql.append(formatExpression(item.getExpression()));
            if (item.getDirection() != null) sql.append(item.getDirection() == SortDirection.Asc ? " ASC" : " DESC");
            if (item.hasNullOrdering()) sql.append(item.isNullsFirst() ? " NULLS FIRST" : " NULLS LAST");
        }
        return sql.toString();
    }

    public String formatExpression(Expression e) throws Exception {
        if (e == null) return "NULL";
        if (e instanceof ParamExpression) {
            ParamExpression p = (ParamExpression) e;
            if (p.hasParameter()) return formatExpression(p.getParameter());
            if ("*".equals(p.getName())) return p.getTable() == null ? "*" : formatTableName(p.getTable()) + ".*";
            return formatParam(p);
        }
        if (e instanceof LiteralValue) return formatLiteral((LiteralValue) e);
        if (e instanceof FunctionCall) return formatFunction((FunctionCall) e);
        if (e instanceof BinaryExpression) {
            BinaryExpression b = (BinaryExpression) e;
            int p = precedence(b);
            return operand(b.getLeft(), p) + " " + b.getSymbol() + " " + operand(b.getRight(), p + 1);
        }
        if (e instanceof AndExpression) {
            AndExpression a = (AndExpression) e;
            int p = precedence(a);
            return operand(a.getLeft(), p) + (a.getOperator() == LogicalOp.And ? " AND " : " OR ") + operand(a.getRight(), p);
        }
        if (e instanceof ComparisonPredicate) {
            ComparisonPredicate c = (ComparisonPredicate) e;
            String left = operand(c.getLeft(), 5);
            if (c.getRight() == null) return left + " " + c.getOperator().getSql();
            if (c.getOperator() == CompareOperator.IN || c.getOperator() == CompareOperator.NOT_IN) {
                String right = formatExpression(c.getRight());
                boolean grouped = c.getRight() instanceof SubQuery
                    || c.getRight() instanceof FunctionCall && ((FunctionCall) c.getRight()).getName().isEmpty();
                return left + " " + c.getOperator().getSql() + " " + (grouped ? right : "(" + right + ")");
            }
            return left + " " + c.getOperator().getSql() + " " + operand(c.getRight(), 5);
        }
        if (e instanceof SubQuery) return "(" + toSql(((SubQuery) e).getQuery()) + ")";
        if (e instanceof ExistsCondition) return "EXISTS (" + toSql(((ExistsCondition) e).getQuery()) + ")";
        if (e instanceof AnyCondition) {
            AnyCondition a = (AnyCondition) e;
            return operand(a.getLeft(), 5) + " " + a.getOperator().getSql() + " " + a.getQuantifier() + " ("
                + toSql(a.getQuery()) + ")";
        }
        throw new SQLFeatureNotSupportedException("No SQL can be written for " + e.getClass().getSimpleName());
    }

    /** An operand, in parentheses when it binds less tightly than its place needs. */
    private String operand(Expression e, int needed) throws Exception {
        String sql = formatExpression(e);
        return precedence(e) < needed ? "(" + sql + ")" : sql;
    }

    private static int precedence(Expression e) {
        if (e instanceof AndExpression) return ((AndExpression) e).getOperator() == LogicalOp.Or ? 1 : 2;
        if (e instanceof FunctionCall && "NOT".equals(((FunctionCall) e).getName())) return 3;
        if (e instanceof ComparisonPredicate || e instanceof AnyCondition) return 4;
        if (e instanceof BinaryExpression) {
            switch (((BinaryExpression) e).getOperator()) {
                case BitwiseAND: return 6;
                case MULTIPLY: case DIVIDE: case MODULUS: return 8;
                default: return 7;
            }
        }
        return 10;
    }

    public String formatParam(ParamExpression param) throws Exception {
        String name = syntax.quoteIdentifier(applyCase(param.getName(), getNameCase()));
        return param.getTable() == null ? name : formatTableName(param.getTable()) + "." + name;
    }

    public String formatLiteral(LiteralValue literal) {
        if (literal.isBound() && !syntax.inlinesLiterals()) return formatBoundLiteral(literal);
        ValueAccessor va = literal.getValue();
        if (va.isNull()) return "NULL";
        if (va.getType() == ValueType.DATETIME) {
            String kind = va.getSqlType() == Types.DATE ? "DATE" : va.getSqlType() == Types.TIME ? "TIME" : "TIMESTAMP";
            return kind + " '" + va.asString("") + "'";
        }
        if (va.getType() == ValueType.STRING) return SqlLiterals.quote(va.asString("", Locale.US));
        return va.asString("", Locale.US);
    }

    /** A placeholder: its bound value as a literal, else the placeholder itself. */
    protected String formatBoundLiteral(LiteralValue literal) {
        return literal.hasBoundValue() ? formatLiteral(new LiteralValue(literal.getValue())) : literal.getParamName();
    }

    public String formatFunction(FunctionCall func) throws Exception {
        String name = func.getName();
        ExprList<Expression> args = func.getArguments();
        if (name.isEmpty()) return "(" + formatArguments(args, 0) + ")";
        if (name.equalsIgnoreCase("NOT")) return "NOT " + operand(args.get(0), 4);
        if (name.equalsIgnoreCase("DISTINCT")) return "DISTINCT " + formatArguments(args, 0);
        if (name.equalsIgnoreCase("TRIM")) return formatTrimFunction(func);
        if (name.equalsIgnoreCase("EXPR") && args.size() == 3) {
            return "(" + formatExpression(args.get(1)) + args.get(0).getValue().asString("") + formatExpression(args.get(2)) + ")";
        }
        if (name.equalsIgnoreCase("CASE")) {
            StringBuilder sql = new StringBuilder("CASE");
            if (args.get(0) != null) sql.append(" ").append(formatExpression(args.get(0)));
            int i = 1;
            for (; i + 1 < args.size(); i += 2) {
                sql.append(" WHEN ").append(formatExpression(args.get(i))).append(" THEN ").append(formatExpression(args.get(i + 1)));
            }
            if (i < args.size()) sql.append(" ELSE ").append(formatExpression(args.get(i)));
            return sql.append(" END").toString();
        }
        if ((name.equalsIgnoreCase("CAST") || name.equalsIgnoreCase("TRY_CAST")) && args.size() == 4) {
            StringBuilder sql = new StringBuilder(name).append("(").append(formatExpression(args.get(0))).append(" AS ")
                .append(args.get(1).getValue().asString(""));
            if (!args.get(2).getValue().isNull()) {
                sql.append("(").append(args.get(2).getValue().asString(""));
                if (!args.get(3).getValue().isNull()) sql.append(",").append(args.get(3).getValue().asString(""));
                sql.append(")");
            }
            return sql.append(")").toString();
        }
        String sql = name + "(" + formatArguments(args, 0) + ")";
        return func.getOver() == null ? sql : sql + " OVER " + func.getOver();
    }

    /** TRIM([mode] [characters] FROM value) or TRIM(value). */
    protected String formatTrimFunction(FunctionCall func) throws Exception {
        ExprList<Expression> args = func.getArguments();
        String mode = args.size() < 2 || !(args.get(0) instanceof LiteralValue) ? "" : args.get(0).getValue().asString("");
        if (!mode.equals("BOTH") && !mode.equals("LEADING") && !mode.equals("TRAILING")) {
            return func.getName() + "(" + formatArguments(args, 0) + ")";
        }
        StringBuilder sql = new StringBuilder(func.getName()).append("(").append(mode);
        if (args.size() == 3) sql.append(" ").append(formatExpression(args.get(1)));
        return sql.append(" FROM ").append(formatExpression(args.get(args.size() - 1))).append(")").toString();
    }

    private String formatArguments(ExprList<Expression> args, int from) throws Exception {
        StringBuilder sql = new StringBuilder();
        for (int i = from; i < args.size(); i++) {
            if (i > from) sql.append(", ");
            sql.append(formatExpression(args.get(i)));
        }
        return sql.toString();
    }

}
