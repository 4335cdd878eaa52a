/*
 * Translates a statement into the server's SQL, reporting what it meets to its
 * TranslatorCallback (the events are described there). translate turns the JDBC escapes into SQL
 * with a SqlScanner, parses the result with QueryPlan.parse and gives the statement back as the
 * HiveQL writer (HiveQlDialect, the dialect SparkSqlDialect creates) writes it. A statement the parser
 * does not handle (SHOW, SET, CREATE, ...) comes back as the scanner gave it. Text that cannot be
 * scanned or parsed throws a CoreException in strict mode; otherwise it comes back as scanned
 * (as given when it cannot be scanned). The verbose and trace settings are kept; this translator
 * writes no output of its own for them.
 */
package RalbeVio;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

public class SqlParser implements ScannerCallback {
    public boolean configuring;
    private final TranslatorCallback callback;
    private final SqlScanner scanner;
    private final BaseDialect writer = new HiveQlDialect(null);
    private final Deque<String> escapes = new ArrayDeque<String>();
    private boolean opened;
    private boolean strict = true;
    private boolean verbose;
    private boolean trace;

    /** The owner names whom the events are for; the callback given here already knows it. */
    public SqlParser(TranslatorCallback callback, Object owner) {
        this.callback = callback;
        this.scanner = new SqlScanner(this, owner);
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    public void setTrace(boolean trace) {
        this.trace = trace;
    }

    public String translate(String sql) throws CoreException {
        callback.onReset();
        escapes.clear();
        opened = false;
        String scanned = sql;
        try {
            scanner.setPosition(0);
            scanned = scanner.process(sql);
            Parser tokens = new Parser(scanned);
            for (Token t = tokens.nextToken(); !t.isEnd(); t = tokens.nextToken()) callback.onToken(t.type, t.text);
            QueryNode statement = QueryPlan.parse(scanned).getStatement();
            if (statement == null) return scanned;
            report(statement);
            return writer.toSql(statement);
        } catch (Exception e) {
            if (strict) throw e instanceof CoreException ? (CoreException) e : new CoreException(e);
            return scanned;
        }
    }

    @Override
    public void onEvent(int type, String originalText, int start, String value, String unescapedValue,
        String equivalentText, int parserContext) {
        if (opened) escapes.push(value.toLowerCase(Locale.ROOT));
        opened = "{".equals(originalText) && equivalentText.isEmpty();
        if ("}".equals(originalText) && equivalentText.isEmpty()) escapes.pop();
        callback.onElement(type, originalText, start, value, unescapedValue, equivalentText, escapes.peek(),
            parserContext);
    }

    /** The scanner runs strict here: its errors come back as exceptions, not as messages. */
    @Override
    public void onMessage(int type, String text) {
    }

    /** The scanner reports no binary data for SQL text. */
    @Override
    public void onData(byte[] data) {
    }

    /** The events of one query, then those of the queries nested in it. */
    private void report(QueryNode query) throws Exception {
        if (query instanceof UnionNode) {
            report(((UnionNode) query).getLeft());
            report(((UnionNode) query).getRight());
            return;
        }
        List<QueryNode> nested = new ArrayList<QueryNode>();
        if (query instanceof SelectNode) {
            for (Expression e : ((SelectNode) query).getColumns()) {
                item(e);
                ColumnRewriter2.collect(e, nested);
            }
        }
        for (TableRef t = query.getTable(); t != null; t = t.getJoin() == null ? null : t.getJoin().getTableRef()) {
            table(t);
            if (t.getQuery() != null) nested.add(t.getQuery());
            if (t.getJoin() != null) ColumnRewriter2.collect(t.getJoin().getCondition(), nested);
        }
        if (query instanceof ValuesClause) {
            for (Expression c : ((ValuesClause) query).getColumns()) define(query.getTable(), c);
            if (((ValuesClause) query).getQuery() != null) nested.add(((ValuesClause) query).getQuery());
        } else if (query instanceof UpdateStatement) {
            for (Expression c : ((UpdateStatement) query).getColumns()) define(query.getTable(), c);
        }
        ColumnRewriter2.collect(query.getWhere(), nested);
        for (QueryNode q : nested) report(q);
    }

    private void item(Expression e) throws Exception {
        String sql = writer.formatExpression(e);
        if (e instanceof FunctionCall && (e.getName().equalsIgnoreCase("CAST") || e.getName().equalsIgnoreCase("TRY_CAST"))) {
            Expression operand = ((FunctionCall) e).getArguments().get(0);
            String type = ((FunctionCall) e).getArguments().get(1).getValue().asString("");
            if (operand instanceof ParamExpression) {
                callback.onTypedReference(((ParamExpression) operand).getTableName(), operand.getName(),
                    TypeIds.fromName(type), type);
            } else {
                callback.onTypedItem(writer.formatExpression(operand), e.getAlias(), TypeIds.fromName(type), type);
            }
        } else if (e instanceof ParamExpression && ((ParamExpression) e).getTableName() != null) {
            callback.onQualifiedItem(((ParamExpression) e).getTableName(), e.getName(), e.getAlias(), sql);
        } else {
            callback.onItem(e.getName(), e.getAlias(), sql);
        }
        if (e.hasAlias()) callback.onAlias(sql, e.getAlias());
    }

    private void table(TableRef t) {
        String kind = t.isSubquery() ? "QUERY" : t.isTableFunction() ? "FUNCTION" : "TABLE";
        if (t.getName() != null) callback.onName(t.getName());
        if (t.getSchema() != null) {
            String schema = t.getCatalog() == null ? t.getSchema() : t.getCatalog() + "." + t.getSchema();
            callback.onQualifiedReference(schema, t.getName(), t.getAlias(), kind);
        } else {
            callback.onReference(t.getName(), t.getAlias(), kind);
        }
        if (t.getAlias() != null) callback.onAlias(t.getName(), t.getAlias());
    }

    private void define(TableRef table, Expression column) throws Exception {
        String value = column.hasParameter() ? writer.formatExpression(column.getParameter()) : null;
        callback.onDefinition(table.getName(), column.getName(), value);
    }
}
