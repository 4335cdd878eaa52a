/*
 * Reads a comma-separated list of words up to ON, such as the privileges "SELECT, INSERT" of a
 * GRANT; words of one item are joined by a space.
 */
package RalbeVio;

import java.util.List;

final class UsingClauseParser {
    private final Parser parser;
    private final List<String> items;

    UsingClauseParser(Parser parser, List<String> items) {
        this.parser = parser;
        this.items = items;
    }

    void parse() throws Exception {
        StringBuilder item = new StringBuilder();
        while (!parser.peekToken().is("ON") && !parser.peekToken().isEnd()) {
            Token t = parser.nextToken();
            if (t.is(",")) {
                items.add(item.toString());
                item.setLength(0);
            } else {
                if (item.length() > 0) item.append(' ');
                item.append(t.text);
            }
        }
        if (item.length() > 0) items.add(item.toString());
    }
}
