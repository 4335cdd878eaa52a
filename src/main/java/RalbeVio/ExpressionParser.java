/*
 * Reads one expression at the parser's position. getResult gives it as text: a name or a
 * literal's value as such, anything else as the SQL it was written with.
 */
package RalbeVio;

final class ExpressionParser {
    private final Parser parser;
    private String result;

    ExpressionParser(Parser parser) {
        this.parser = parser;
    }

    void parse() throws Exception {
        Expression e = parser.parseExpression();
        result = e instanceof ParamExpression && e.getTable() == null ? e.getName()
            : e instanceof LiteralValue ? ((LiteralValue) e).getText() : new SqlBuilder(null).formatValue(e);
    }

    String getResult() {
        return result;
    }
}
