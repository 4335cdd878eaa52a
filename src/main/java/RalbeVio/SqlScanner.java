/*
 * Scans SQL text token by token, reporting each token to its callback, and gives the text back
 * with the JDBC escapes ({fn ...}, {d '...'}, {t '...'}, {ts '...'}, {oj ...}, {escape '...'})
 * replaced by the SQL they stand for; blanks and comments between tokens stay. Text that cannot
 * be scanned throws in strict mode; otherwise the callback gets a message and the text comes back
 * unchanged.
 */
package RalbeVio;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Locale;

public class SqlScanner {
    public boolean initializing;
    private final ScannerCallback callback;
    private boolean strict = true;
    private int position;
    private String text = "";

    /** The context names whom the events are for; the callback given here already knows it. */
    public SqlScanner(ScannerCallback callback, Object context) {
        this.callback = callback;
    }

    public void setStrict(boolean strict) {
        this.strict = strict;
    }

    /** Where the next process call starts scanning; the text before it is kept as it is. */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String process(String sql) throws CoreException {
        setText(sql);
        int start = Math.min(position, sql.length());
        Parser parser;
        try {
            parser = new Parser(sql.substring(start));
        } catch (Exception e) {
            if (strict) throw new CoreException(e);
            callback.onMessage(1, e.getMessage());
            return sql;
        }
        StringBuilder out = new StringBuilder(sql.substring(0, start));
        Deque<String> escapes = new ArrayDeque<String>();
        boolean opened = false;
        int end = 0;
        for (Token t = parser.nextToken(); !t.isEnd(); t = parser.nextToken()) {
            String original = sql.substring(start + t.position - 1, start + t.end);
            String equivalent = original;
            if (opened) {
                equivalent = keyword(escapes.peek());
                opened = false;
            } else if (t.is("{") && parser.peekToken().type == Token.WORD) {
                equivalent = "";
                escapes.push(parser.peekToken().text.toLowerCase(Locale.ROOT));
                opened = true;
            } else if (!escapes.isEmpty() && t.is("}")) {
                equivalent = "";
                escapes.pop();
            }
            out.append(sql, start + end, start + t.position - 1).append(equivalent);
            end = t.end;
            callback.onEvent(t.type, original, start + t.position - 1, t.text, t.text, equivalent, escapes.size());
        }
        out.append(sql.substring(start + end));
        position = sql.length();
        return out.toString();
    }

    private static String keyword(String escape) {
        switch (escape) {
            case "d": return "DATE";
            case "t": return "TIME";
            case "ts": return "TIMESTAMP";
            case "escape": return "ESCAPE";
            default: return "";
        }
    }
}
