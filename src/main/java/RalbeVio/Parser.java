/*
 * Recursive-descent SQL parser. The constructor splits the text into tokens; the statement, query,
 * expression and table methods build the query model from them. parseStatement handles SELECT
 * (with UNION/INTERSECT/EXCEPT), INSERT INTO ... VALUES/SELECT, UPDATE and DELETE; any other
 * statement gives null, and its text goes to the server as it is. A syntax error is an
 * SQLSyntaxErrorException naming the 1-based character position.
 */
package RalbeVio;

import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Parser {
    private final String sql;
    private final List<Token> tokens = new ArrayList<Token>();
    private final List<LiteralValue> parameters = new ArrayList<LiteralValue>();
    private int index;
    private Token last;

    public Parser(String sql) throws SQLException {
        this.sql = sql;
        tokenize();
    }

    // ---- token access

    public Token peekToken() {
        return tokens.get(index);
    }

    public Token peekToken(int ahead) {
        return tokens.get(Math.min(index + ahead, tokens.size() - 1));
    }

    public Token nextToken() {
        last = tokens.get(index);
        if (index < tokens.size() - 1) index++;
        return last;
    }

    /** Consumes the next token when it is the given keyword or symbol. */
    public boolean accept(String s) {
        if (!peekToken().is(s)) return false;
        nextToken();
        return true;
    }

    public void expect(String s) throws SQLException {
        if (!accept(s)) throw unexpected(peekToken(), "expected " + s);
    }

    public SQLException syntaxError(String message) {
        return new SQLSyntaxErrorException(message, "42000");
    }

    /** The position of the last token read, or of the first token before any is read. */
    public int getPosition() {
        return (last != null ? last : peekToken()).position;
    }

    /** The placeholders ("?" and "@name") met so far, in the order of the text. */
    public List<LiteralValue> getParameters() {
        return parameters;
    }

    private SQLException unexpected(Token t, String detail) {
        return syntaxError(Messages.format("Syntax error at position {0}: unexpected {1}, {2}",
            String.valueOf(t.position), t.describe(), detail));
    }

    /**
     * True when the text, past blanks and comments, starts with SELECT, INSERT, UPDATE or DELETE:
     * the statements parseStatement reads. Other text is not tokenized at all.
     */
    public static boolean startsWithHandledKeyword(String sql) {
        int i = 0, n = sql.length();
        while (i < n) {
            if (Character.isWhitespace(sql.charAt(i))) i++;
            else if (sql.startsWith("--", i)) i = sql.indexOf('\n', i) < 0 ? n : sql.indexOf('\n', i);
            else if (sql.startsWith("/*", i)) i = sql.indexOf("*/", i) < 0 ? n : sql.indexOf("*/", i) + 2;
            else break;
        }
        int start = i;
        while (i < n && Character.isLetter(sql.charAt(i))) i++;
        String word = sql.substring(start, i).toUpperCase(Locale.ROOT);
        return word.equals("SELECT") || word.equals("INSERT") || word.equals("UPDATE") || word.equals("DELETE");
    }

    // ---- statements

    /** The statement of the whole text, or null when it is not one the parser handles. */
    public QueryNode parseStatement() throws SQLException {
        Token first = peekToken();
        QueryNode statement;
        if (first.is("SELECT")) {
            statement = parseQuery(null);
        } else if (first.is("INSERT")) {
            statement = parseInsert();
        } else if (first.is("UPDATE")) {
            statement = parseUpdate();
        } else if (first.is("DELETE")) {
            statement = parseDelete();
        } else {
            return null;
        }
        if (statement == null) return null;
        accept(";");
        if (!peekToken().isEnd()) throw unexpected(peekToken(), "expected end of statement");
        return statement;
    }

    public QueryNode parseQuery(QueryNode parent) throws SQLException {
        SelectNode left = parseSelect(parent);
        SetOperator op = null;
        if (accept("UNION")) {
            op = accept("ALL") ? SetOperator.UNION_ALL : SetOperator.UNION;
            if (op == SetOperator.UNION) accept("DISTINCT");
        } else if (accept("INTERSECT")) {
            op = SetOperator.INTERSECT;
        } else if (accept("EXCEPT") || accept("MINUS")) {
            op = SetOperator.EXCEPT;
        }
        if (op == null) return left;
        UnionNode union = new UnionNode(left, parseQuery(parent));
        union.setOperator(op);
        return union;
    }

    public SelectNode parseSelect(QueryNode parent) throws SQLException {
        expect("SELECT");
        SelectNode select = new SelectNode(parent);
        if (accept("DISTINCT")) select.setDistinct(true);
        else accept("ALL");
        do {
            select.getColumns().add(parseSelectItem());
        } while (accept(","));
        if (accept("FROM")) select.setTable(parseFrom());
        if (accept("WHERE")) select.setWhere(parseExpression());
        if (accept("GROUP")) {
            expect("BY");
            ExprList<Expression> groupBy = parseExpressionList();
            boolean rollup = false;
            if (accept("WITH")) {
                expect("ROLLUP");
                rollup = true;
            }
            select.setGroupBy(groupBy, rollup);
        }
        if (accept("HAVING")) select.setHaving(parseExpression());
        if (accept("ORDER")) {
            expect("BY");
            do {
                select.getOrderBy().add(parseOrderItem());
            } while (accept(","));
        }
        if (accept("LIMIT")) select.setLimit(parseExpression());
        if (accept("OFFSET")) select.setOffset(parseExpression());
        return select;
    }

    private Expression parseSelectItem() throws SQLException {
        Expression e = parseExpression();
        if (accept("AS")) {
            e.setAlias(parseIdentifier());
        } else if (peekToken().isIdentifier()) {
            e.setAlias(nextToken().text);
        }
        return e;
    }

    private OrderItem parseOrderItem() throws SQLException {
        Expression e = parseExpression();
        SortDirection direction = accept("ASC") ? SortDirection.Asc : accept("DESC") ? SortDirection.Desc : null;
        Boolean nullsFirst = null;
        if (accept("NULLS")) {
            if (accept("FIRST")) nullsFirst = Boolean.TRUE;
            else {
                expect("LAST");
                nullsFirst = Boolean.FALSE;
            }
        }
        return new OrderItem(e, direction, nullsFirst, null);
    }

    private QueryNode parseInsert() throws SQLException {
        expect("INSERT");
        if (!accept("INTO")) return null;
        accept("TABLE");
        ValuesClause insert = new ValuesClause(null);
        insert.setTable(parseTableName().build());
        if (peekToken().is("PARTITION")) return null;
        if (peekToken().is("(") && !peekToken(1).is("SELECT")) {
            nextToken();
            do {
                insert.getColumns().add(new ParamExpression((TableRef) null, parseIdentifier()));
            } while (accept(","));
            expect(")");
        }
        if (accept("VALUES")) {
            do {
                expect("(");
                ExprList<Expression> row = parseExpressionList();
                expect(")");
                if (!insert.getColumns().isEmpty() && row.size() != insert.getColumns().size()) {
                    throw syntaxError(Messages.format("Syntax error at position {0}: {1} values for {2} columns",
                        String.valueOf(last.position), String.valueOf(row.size()), String.valueOf(insert.getColumns().size())));
                }
                insert.getRows().add(row.toArray(new Expression[0]));
            } while (accept(","));
            if (insert.getRows().size() == 1) {
                for (int i = 0; i < insert.getColumns().size(); i++) {
                    ((ParamExpression) insert.getColumns().get(i)).setParameter(insert.getRows().get(0)[i]);
                }
            }
        } else if (peekToken().is("SELECT") || peekToken().is("(")) {
            boolean paren = accept("(");
            insert.setQuery(parseQuery(insert));
            if (paren) expect(")");
        } else {
            throw unexpected(peekToken(), "expected VALUES or SELECT");
        }
        return insert;
    }

    private QueryNode parseUpdate() throws SQLException {
        expect("UPDATE");
        UpdateStatement update = new UpdateStatement(null);
        update.setTable(parseAlias(parseTableName()).build());
        expect("SET");
        do {
            ParamExpression column = parseColumn(nextIdentifier());
            if (!accept("=")) expect("==");
            column.setParameter(parseExpression());
            update.getColumns().add(column);
        } while (accept(","));
        if (accept("WHERE")) update.setWhere(parseExpression());
        return update;
    }

    private QueryNode parseDelete() throws SQLException {
        expect("DELETE");
        expect("FROM");
        WhereContext delete = new WhereContext(null);
        delete.setTable(parseAlias(parseTableName()).build());
        if (accept("WHERE")) delete.setWhere(parseExpression());
        return delete;
    }

    // ---- tables

    /** A table with its joins: the first table, the rest chained through TableRef.getJoin. */
    public TableRef parseFrom() throws SQLException {
        TableRef first = parseTableFactor();
        parseJoins(first);
        return first;
    }

    /** Parses the joins following a table and chains them to it; returns the first or null. */
    public JoinFilter parseJoins(TableRef first) throws SQLException {
        TableRef current = first;
        while (true) {
            JoinType type;
            if (accept(",")) type = JoinType.COMMA;
            else if (accept("JOIN")) type = JoinType.INNER;
            else if (accept("INNER")) type = JoinType.INNER;
            else if (accept("CROSS")) type = JoinType.CROSS;
            else if (accept("NATURAL")) type = JoinType.NATURAL;
            else if (accept("LEFT")) type = JoinType.LEFT;
            else if (accept("RIGHT")) type = JoinType.RIGHT;
            else if (accept("FULL")) type = JoinType.FULL;
            else break;
            if (type == JoinType.LEFT || type == JoinType.RIGHT || type == JoinType.FULL) accept("OUTER");
            if (type != JoinType.COMMA && !last.is("JOIN")) expect("JOIN");
            TableRef right = parseTableFactor();
            Expression condition = null;
            List<String> using = null;
            if (type != JoinType.COMMA && type != JoinType.CROSS && type != JoinType.NATURAL) {
                if (accept("USING")) {
                    expect("(");
                    using = new ArrayList<String>();
                    do {
                        using.add(parseIdentifier());
                    } while (accept(","));
                    expect(")");
                } else {
                    expect("ON");
                    condition = parseExpression();
                }
            }
            current.setJoin(new JoinFilter(type, right, condition, using));
            current = right;
        }
        return first.getJoin();
    }

    /** One table of a FROM: a name, a table function or a derived table, with its alias. */
    public TableRef parseTableFactor() throws SQLException {
        TableRef.Builder b;
        if (accept("(")) {
            b = TableRef.builder(null, null, null).query(parseQuery(null));
            expect(")");
        } else {
            b = parseTableName();
            if (peekToken().is("(")) {
                TableRef name = b.build();
                b = TableRef.builder(null, null, null).tableFunction(parseFunctionArgs(name.getName()));
            }
        }
        return parseAlias(b).build();
    }

    private TableRef.Builder parseTableName() throws SQLException {
        List<String> parts = new ArrayList<String>();
        parts.add(parseIdentifier());
        // after "schema." a reserved word is a name too (mysql.user)
        while (accept(".")) parts.add(peekToken().type == Token.WORD ? nextToken().text : parseIdentifier());
        if (parts.size() > 3) throw unexpected(last, "a table name has at most three parts");
        int n = parts.size();
        return TableRef.builder(n > 2 ? parts.get(n - 3) : null, n > 1 ? parts.get(n - 2) : null, parts.get(n - 1));
    }

    private TableRef.Builder parseAlias(TableRef.Builder b) throws SQLException {
        if (accept("AS")) b.alias(parseIdentifier());
        else if (peekToken().isIdentifier() && !peekToken().is("SET")) b.alias(nextToken().text);
        return b;
    }

    private String parseIdentifier() throws SQLException {
        if (!peekToken().isIdentifier()) throw unexpected(peekToken(), "expected a name");
        return nextToken().text;
    }

    private Token nextIdentifier() throws SQLException {
        parseIdentifier();
        return last;
    }

    // ---- expressions

    public ExprList<Expression> parseExpressionList() throws SQLException {
        ExprList<Expression> list = new ExprList<Expression>();
        do {
            list.add(parseExpression());
        } while (accept(","));
        return list;
    }

    public Expression parseExpression() throws SQLException {
        Expression left = parseAnd();
        while (accept("OR")) {
            left = new AndExpression(left, LogicalOp.Or, parseAnd());
        }
        return left;
    }

    private Expression parseAnd() throws SQLException {
        Expression left = parseNot();
        while (accept("AND") || accept("&&")) {
            left = new AndExpression(left, LogicalOp.And, parseNot());
        }
        return left;
    }

    private Expression parseNot() throws SQLException {
        if (accept("NOT") || accept("!")) {
            return new FunctionCall("NOT", list(parseNot()));
        }
        return parsePredicate();
    }

    private Expression parsePredicate() throws SQLException {
        Expression left = parseBitOr();
        CompareOperator op = comparison();
        if (op != null) {
            if ((peekToken().is("ANY") || peekToken().is("SOME") || peekToken().is("ALL")) && peekToken(1).is("(")
                && peekToken(2).is("SELECT")) {
                String quantifier = nextToken().text.toUpperCase(Locale.ROOT);
                nextToken();
                QueryNode q = parseQuery(null);
                expect(")");
                return new AnyCondition(left, op, quantifier, q);
            }
            return new ComparisonPredicate(left, op, parseBitOr());
        }
        if (accept("IS")) {
            boolean not = accept("NOT");
            if (accept("DISTINCT")) {
                expect("FROM");
                return new ComparisonPredicate(left, not ? CompareOperator.NOT_DISTINCT_FROM : CompareOperator.DISTINCT_FROM,
                    parseBitOr());
            }
            expect("NULL");
            return new ComparisonPredicate(left, not ? CompareOperator.IS_NOT_NULL : CompareOperator.IS_NULL, null);
        }
        boolean not = accept("NOT");
        if (accept("IN")) {
            expect("(");
            Expression right;
            if (peekToken().is("SELECT")) {
                right = new SubQuery(parseQuery(null));
            } else {
                ExprList<Expression> values = parseExpressionList();
                right = values.size() == 1 ? values.get(0) : new FunctionCall("", values);
            }
            expect(")");
            return new ComparisonPredicate(left, not ? CompareOperator.NOT_IN : CompareOperator.IN, right);
        }
        if (accept("LIKE")) {
            return new ComparisonPredicate(left, not ? CompareOperator.NOT_LIKE : CompareOperator.LIKE, parseBitOr());
        }
        if (accept("RLIKE") || accept("REGEXP")) {
            return new ComparisonPredicate(left, not ? CompareOperator.NOT_RLIKE : CompareOperator.RLIKE, parseBitOr());
        }
        if (accept("BETWEEN")) {
            Expression low = parseBitOr();
            expect("AND");
            Expression high = parseBitOr();
            if (not) {
                return new AndExpression(new ComparisonPredicate(left, CompareOperator.LESS, low), LogicalOp.Or,
                    new ComparisonPredicate(left, CompareOperator.GREATER, high));
            }
            return new AndExpression(new ComparisonPredicate(left, CompareOperator.GREATER_EQUAL, low), LogicalOp.And,
                new ComparisonPredicate(left, CompareOperator.LESS_EQUAL, high));
        }
        if (not) throw unexpected(peekToken(), "expected IN, LIKE, RLIKE or BETWEEN after NOT");
        return left;
    }

    private CompareOperator comparison() {
        Token t = peekToken();
        if (t.type != Token.SYMBOL) return null;
        CompareOperator op;
        switch (t.text) {
            case "=": case "==": op = CompareOperator.EQUAL; break;
            case "<>": case "!=": op = CompareOperator.NOT_EQUAL; break;
            case "<": op = CompareOperator.LESS; break;
            case "<=": op = CompareOperator.LESS_EQUAL; break;
            case ">": op = CompareOperator.GREATER; break;
            case ">=": op = CompareOperator.GREATER_EQUAL; break;
            case "<=>": op = CompareOperator.NOT_DISTINCT_FROM; break;
            default: return null;
        }
        nextToken();
        return op;
    }

    private Expression parseBitOr() throws SQLException {
        Expression left = parseBitAnd();
        while (peekToken().is("|") || peekToken().is("^")) {
            String op = nextToken().text;
            left = new FunctionCall("EXPR", list(new LiteralValue(ValueType.STRING, " " + op + " "), left, parseBitAnd()));
        }
        return left;
    }

    private Expression parseBitAnd() throws SQLException {
        Expression left = parseAdditive();
        while (accept("&")) {
            left = new BinaryExpression(OperatorType.BitwiseAND, left, parseAdditive());
        }
        return left;
    }

    private Expression parseAdditive() throws SQLException {
        Expression left = parseMultiplicative();
        while (true) {
            OperatorType op = accept("+") ? OperatorType.PLUS : accept("-") ? OperatorType.MINUS
                : accept("||") ? OperatorType.CONCAT : null;
            if (op == null) return left;
            left = new BinaryExpression(op, left, parseMultiplicative());
        }
    }

    private Expression parseMultiplicative() throws SQLException {
        Expression left = parseUnary();
        while (true) {
            if (accept("DIV")) {
                left = new FunctionCall("EXPR", list(new LiteralValue(ValueType.STRING, " DIV "), left, parseUnary()));
                continue;
            }
            OperatorType op = accept("*") ? OperatorType.MULTIPLY : accept("/") ? OperatorType.DIVIDE
                : accept("%") ? OperatorType.MODULUS : null;
            if (op == null) return left;
            left = new BinaryExpression(op, left, parseUnary());
        }
    }

    private Expression parseUnary() throws SQLException {
        if (accept("-")) {
            if (peekToken().type == Token.NUMBER) {
                return new LiteralValue(ValueType.NUMBER, "-" + nextToken().text);
            }
            return new FunctionCall("negative", list(parseUnary()));
        }
        if (accept("+")) return parseUnary();
        return parsePrimary();
    }

    private Expression parsePrimary() throws SQLException {
        Token t = peekToken();
        switch (t.type) {
            case Token.NUMBER:
                nextToken();
                return new LiteralValue(ValueType.NUMBER, t.text);
            case Token.STRING:
                nextToken();
                return new LiteralValue(ValueType.STRING, t.text);
            case Token.PARAM:
                nextToken();
                LiteralValue param = new LiteralValue(t.text);
                parameters.add(param);
                return param;
            case Token.QUOTED:
                nextToken();
                return peekToken().is("(") ? parseFunctionArgs(t.text) : parseFieldAccess(parseColumn(t));
            case Token.SYMBOL:
                if (accept("(")) {
                    if (peekToken().is("SELECT")) {
                        Expression sub = new SubQuery(parseQuery(null));
                        expect(")");
                        return sub;
                    }
                    ExprList<Expression> values = parseExpressionList();
                    expect(")");
                    return values.size() == 1 ? values.get(0) : new FunctionCall("", values);
                }
                if (accept("{")) return parseEscape();
                if (accept("*")) return new ParamExpression((TableRef) null, "*");
                throw unexpected(t, "expected an expression");
            case Token.WORD:
                return parseWord();
            default:
                throw unexpected(t, "expected an expression");
        }
    }

    private Expression parseWord() throws SQLException {
        Token t = nextToken();
        String word = t.text.toUpperCase(Locale.ROOT);
        if (word.equals("NULL")) return LiteralValue.nullLiteral();
        if (word.equals("TRUE") || word.equals("FALSE")) return new LiteralValue(ValueType.BOOLEAN, word.toLowerCase(Locale.ROOT));
        if (peekToken().type == Token.STRING && (word.equals("DATE") || word.equals("TIMESTAMP") || word.equals("TIME"))) {
            return dateLiteral(word, nextToken().text);
        }
        if (word.equals("CASE")) return parseCase();
        if (!peekToken().is("(") && (word.equals("CURRENT_DATE") || word.equals("CURRENT_TIMESTAMP") || word.equals("CURRENT_USER"))) {
            return new FunctionCall(t.text, new ExprList<Expression>());
        }
        if (word.equals("EXISTS")) {
            expect("(");
            QueryNode q = parseQuery(null);
            expect(")");
            return new ExistsCondition(q);
        }
        if (peekToken().is("(")) {
            if (word.equals("CAST") || word.equals("TRY_CAST")) return parseCast(t.text);
            if (t.isReserved() && !word.equals("LEFT") && !word.equals("RIGHT")) throw unexpected(t, "expected an expression");
            return parseFunctionArgs(t.text);
        }
        if (t.isReserved()) throw unexpected(t, "expected an expression");
        return parseFieldAccess(parseColumn(t));
    }

    private static LiteralValue dateLiteral(String kind, String text) {
        int sqlType = kind.equals("DATE") || kind.equals("D") ? Types.DATE
            : kind.equals("TIME") || kind.equals("T") ? Types.TIME : Types.TIMESTAMP;
        return new LiteralValue(new ValueAccessor(sqlType, text, null));
    }

    /** A column, "t.column", "t.*", or a deeper path read as field access on the column. */
    private ParamExpression parseColumn(Token first) throws SQLException {
        if (!accept(".")) return new ParamExpression((TableRef) null, first.text);
        String name = accept("*") ? "*" : parseIdentifier();
        return new ParamExpression(first.text, name, null);
    }

    private Expression parseFieldAccess(Expression base) throws SQLException {
        boolean column = base instanceof ParamExpression;
        while (column && peekToken().is(".") && peekToken(1).isIdentifier()) {
            nextToken();
            base = new FunctionCall("EXPR", list(new LiteralValue(ValueType.STRING, "."), base,
                new ParamExpression((TableRef) null, nextToken().text)));
        }
        return base;
    }

    private FunctionCall parseFunctionArgs(String name) throws SQLException {
        expect("(");
        if (name.equalsIgnoreCase("TRIM")) return parseTrim(name);
        ExprList<Expression> args = new ExprList<Expression>();
        if (!peekToken().is(")")) {
            if (accept("DISTINCT")) {
                args.add(new FunctionCall("DISTINCT", parseExpressionList()));
            } else {
                accept("ALL");
                args = parseExpressionList();
            }
        }
        expect(")");
        String over = null;
        if (accept("OVER")) {
            int start = peekToken().position - 1;
            if (accept("(")) {
                for (int depth = 1; depth > 0; ) {
                    Token t = nextToken();
                    if (t.isEnd()) throw unexpected(t, "expected )");
                    if (t.is("(")) depth++;
                    else if (t.is(")")) depth--;
                }
            } else {
                parseIdentifier();
            }
            over = sql.substring(start, last.end);
        }
        return new FunctionCall(name, null, args, false, over);
    }

    private FunctionCall parseTrim(String name) throws SQLException {
        ExprList<Expression> args = new ExprList<Expression>();
        Token t = peekToken();
        if (t.is("BOTH") || t.is("LEADING") || t.is("TRAILING")) {
            nextToken();
            args.add(new LiteralValue(ValueType.STRING, t.text.toUpperCase(Locale.ROOT)));
            if (!accept("FROM")) {
                args.add(parseExpression());
                expect("FROM");
            }
            args.add(parseExpression());
        } else {
            Expression e = parseExpression();
            if (accept("FROM")) {
                args.add(new LiteralValue(ValueType.STRING, "BOTH"));
                args.add(e);
                args.add(parseExpression());
            } else {
                args.add(e);
                while (accept(",")) args.add(parseExpression());
            }
        }
        expect(")");
        return new FunctionCall(name, args);
    }

    private FunctionCall parseCase() throws SQLException {
        ExprList<Expression> args = new ExprList<Expression>();
        args.add(peekToken().is("WHEN") ? null : parseExpression());
        if (!peekToken().is("WHEN")) throw unexpected(peekToken(), "expected WHEN");
        while (accept("WHEN")) {
            args.add(parseExpression());
            expect("THEN");
            args.add(parseExpression());
        }
        if (accept("ELSE")) args.add(parseExpression());
        expect("END");
        return new FunctionCall("CASE", args);
    }

    private FunctionCall parseCast(String name) throws SQLException {
        expect("(");
        Expression value = parseExpression();
        expect("AS");
        StringBuilder type = new StringBuilder(parseIdentifier());
        Expression length = LiteralValue.nullLiteral();
        Expression scale = LiteralValue.nullLiteral();
        if (accept("(")) {
            length = parsePrimary();
            if (accept(",")) scale = parsePrimary();
            expect(")");
        } else if (peekToken().is("<")) {
            int start = peekToken().position - 1;
            for (int depth = 0; ; ) {
                Token t = nextToken();
                if (t.isEnd()) throw unexpected(t, "expected >");
                if (t.is("<")) depth++;
                else if (t.is(">")) depth--;
                else if (t.is(">>")) depth -= 2;
                if (depth <= 0) break;
            }
            type.append(sql, start, last.end);
        }
        expect(")");
        return new FunctionCall(name, list(value, new LiteralValue(ValueType.STRING, type.toString()), length, scale));
    }

    /** JDBC escapes: {fn f(...)}, {d '...'}, {t '...'}, {ts '...'}; the braces are dropped. */
    private Expression parseEscape() throws SQLException {
        Token kind = nextToken();
        Expression e;
        if (kind.is("fn")) {
            e = parsePrimary();
        } else if ((kind.is("d") || kind.is("t") || kind.is("ts")) && peekToken().type == Token.STRING) {
            e = dateLiteral(kind.text.toUpperCase(Locale.ROOT), nextToken().text);
        } else {
            throw unexpected(kind, "expected fn, d, t or ts");
        }
        expect("}");
        return e;
    }

    private static ExprList<Expression> list(Expression... items) {
        ExprList<Expression> list = new ExprList<Expression>();
        for (Expression e : items) list.add(e);
        return list;
    }

    // ---- tokens

    private void tokenize() throws SQLException {
        int i = 0, n = sql.length();
        while (true) {
            while (i < n && Character.isWhitespace(sql.charAt(i))) i++;
            if (sql.startsWith("--", i)) {
                while (i < n && sql.charAt(i) != '\n') i++;
                continue;
            }
            if (sql.startsWith("/*", i)) {
                int close = sql.indexOf("*/", i + 2);
                if (close < 0) throw tokenError(i, "unterminated comment");
                i = close + 2;
                continue;
            }
            if (i >= n) break;
            int start = i;
            char c = sql.charAt(i);
            if (c == '\'' || c == '"' || c == '`') {
                StringBuilder text = new StringBuilder();
                i++;
                while (true) {
                    if (i >= n) throw tokenError(start, c == '`' ? "unterminated identifier" : "unterminated string");
                    char ch = sql.charAt(i++);
                    if (ch == c) {
                        if (i < n && sql.charAt(i) == c) {
                            text.append(c);
                            i++;
                            continue;
                        }
                        break;
                    }
                    if (ch == '\\' && c != '`' && i < n) {
                        char e = sql.charAt(i++);
                        text.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == '0' ? '\0' : e);
                        continue;
                    }
                    text.append(ch);
                }
                add(c == '`' ? Token.QUOTED : Token.STRING, text.toString(), start, i);
            } else if (Character.isDigit(c) || c == '.' && i + 1 < n && Character.isDigit(sql.charAt(i + 1))) {
                while (i < n && (Character.isDigit(sql.charAt(i)) || sql.charAt(i) == '.')) i++;
                if (i < n && (sql.charAt(i) == 'e' || sql.charAt(i) == 'E')) {
                    int j = i + 1;
                    if (j < n && (sql.charAt(j) == '+' || sql.charAt(j) == '-')) j++;
                    if (j < n && Character.isDigit(sql.charAt(j))) {
                        i = j;
                        while (i < n && Character.isDigit(sql.charAt(i))) i++;
                    }
                }
                while (i < n && Character.isLetter(sql.charAt(i))) i++;
                add(Token.NUMBER, sql.substring(start, i), start, i);
            } else if (Character.isLetter(c) || c == '_' || c == '$') {
                while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_' || sql.charAt(i) == '$')) i++;
                add(Token.WORD, sql.substring(start, i), start, i);
            } else if (c == '?') {
                add(Token.PARAM, "?", start, ++i);
            } else if (c == '@' && i + 1 < n && (Character.isLetter(sql.charAt(i + 1)) || sql.charAt(i + 1) == '_')) {
                i++;
                while (i < n && (Character.isLetterOrDigit(sql.charAt(i)) || sql.charAt(i) == '_')) i++;
                add(Token.PARAM, sql.substring(start, i), start, i);
            } else {
                String symbol = null;
                for (String s : new String[] {"<=>", "<>", "!=", "<=", ">=", "||", "==", "&&", ">>"}) {
                    if (sql.startsWith(s, i)) {
                        symbol = s;
                        break;
                    }
                }
                if (symbol == null) {
                    if ("(),.;*+-/%=<>{}[]&|^~!:@".indexOf(c) < 0) throw tokenError(i, "unexpected character '" + c + "'");
                    symbol = String.valueOf(c);
                }
                i += symbol.length();
                add(Token.SYMBOL, symbol, start, i);
            }
        }
        add(Token.END, "", n, n);
    }

    private void add(int type, String text, int start, int end) {
        tokens.add(new Token(type, text, start + 1, end));
    }

    private SQLException tokenError(int offset, String detail) {
        return syntaxError(Messages.format("Syntax error at position {0}: {1}", String.valueOf(offset + 1), detail));
    }
}
