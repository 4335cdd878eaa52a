/*
 * A token of the SQL text. text holds the content: a word as written, an identifier without its
 * backticks, a string without its quotes and escapes, a number, a parameter ("?" or "@name") or a
 * symbol. position is the 1-based character where the token starts; end is the offset after it.
 */
package RalbeVio;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class Token extends AbstractToken {
    public static final int END = 0, WORD = 1, QUOTED = 2, STRING = 3, NUMBER = 4, PARAM = 5, SYMBOL = 6;

    private static final Set<String> RESERVED = new HashSet<String>(Arrays.asList(
        "ALL", "AND", "ANY", "AS", "ASC", "BETWEEN", "BY", "CASE", "CROSS", "DATABASE", "DELETE", "DESC", "DISTINCT",
        "ELSE", "END", "EXCEPT", "EXISTS", "FALSE", "FROM", "FULL", "GROUP", "HAVING", "IDENTIFIED", "IN", "INNER",
        "INSERT", "INTERSECT", "INTO", "IS", "JOIN", "LEFT", "LIKE", "LIMIT", "MINUS", "NATURAL", "NOT", "NULL",
        "OFFSET", "ON", "OR", "ORDER", "OUTER", "RIGHT", "RLIKE", "SELECT", "SET", "SOME", "TABLE", "THEN", "TO",
        "TRUE", "UNION", "UPDATE", "USER", "USING", "VALUES", "WHEN", "WHERE", "WITH"));

    public final int type;
    public final String text;
    public final int position;
    public final int end;

    public Token(int type, String text, int position, int end) {
        this.type = type;
        this.text = text;
        this.position = position;
        this.end = end;
    }

    /** A keyword or symbol test, ignoring case; quoted identifiers and strings never match. */
    public boolean is(String s) {
        return (type == WORD || type == SYMBOL) && text.equalsIgnoreCase(s);
    }

    public boolean isEnd() {
        return type == END;
    }

    public boolean isReserved() {
        return type == WORD && RESERVED.contains(text.toUpperCase(Locale.ROOT));
    }

    /** A name: an unreserved word or a quoted identifier. */
    public boolean isIdentifier() {
        return type == QUOTED || type == WORD && !isReserved();
    }

    public String describe() {
        return type == END ? "end of statement" : "'" + text + "'";
    }
}
