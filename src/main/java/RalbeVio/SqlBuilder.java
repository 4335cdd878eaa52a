/*
 * Writes Spark SQL for a statement of the query model, for the server named by the connection
 * info. The set methods replace parts of the statement before it is written (the provider
 * rewrites the select list, for example); the format methods write single expressions.
 */
package RalbeVio;

public class SqlBuilder {
    protected QueryNode statement;
    protected ConnectionInfo settings;
    private final BaseDialect dialect;
    private SqlOptions options = SqlFormat.defaultOptions();
    private TableRef table;
    private ExprList<Expression> columns;
    private Expression where;
    private ExprList<Expression> groupBy;

    public SqlBuilder(ConnectionInfo settings) {
        this.settings = settings;
        this.dialect = new SparkSqlDialect(null, settings);
        // Spark takes OFFSET from 3.4 on; before it the MySQLNoOffset limit dialect applies
        if (settings != null && settings.getVersion() != null && PropertyUtils.compareVersion(settings.getVersion(), "3.4") < 0) {
            dialect.setLimitDialect(new MySqlNoOffsetLimit());
        }
    }

    public void setOptions(SqlOptions options) { this.options = options; }
    public void setStatement(QueryNode statement) { this.statement = statement; }
    public void setTable(TableRef table) { this.table = table; }
    public void setColumns(ExprList<Expression> columns) { this.columns = columns; }
    public void setWhere(Expression where) { this.where = where; }
    public void setGroupBy(ExprList<Expression> groupBy) { this.groupBy = groupBy; }

    public String toSql() throws Exception {
        if (table != null) statement.setTable(table);
        if (where != null) statement.setWhere(where);
        if (statement instanceof SelectNode) {
            SelectNode select = (SelectNode) statement;
            if (columns != null) select.setColumns(columns);
            if (groupBy != null) select.setGroupBy(groupBy, select.isWithRollup());
        }
        String sql = dialect.toSql(statement);
        return options.isWriteMode() ? sql + " " : sql;
    }

    public String formatValue(Expression value) throws Exception {
        return dialect.formatExpression(value);
    }

    public String formatCondition(Expression condition) throws Exception {
        return dialect.formatExpression(condition);
    }

    public String formatList(ExprList<Expression> list) throws Exception {
        StringBuilder sb = new StringBuilder();
        appendList(list, sb);
        return sb.toString();
    }

    public void appendList(ExprList<Expression> list, StringBuilder sb) throws Exception {
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(", ");
            sb.append(dialect.formatExpression(list.get(i)));
        }
    }

    /** The identifier syntax of Spark SQL and HiveQL. */
    public static class SqlFormat {
        public static SqlOptions defaultOptions() {
            return new SqlOptions();
        }

        public static String quoteIdentifier(String name) {
            return "`" + name.replace("`", "``") + "`";
        }

        /** Placeholders are written by BaseDialect.formatBoundLiteral, never inlined here. */
        public boolean inlinesLiterals() {
            return false;
        }
    }
}
