/*
 * Reads one table (a name, a table function or a derived table, with its alias).
 */
package RalbeVio;

final class TableReferenceParser {
    private final Parser parser;
    private TableRef tableReference;

    TableReferenceParser(Parser parser) {
        this.parser = parser;
    }

    void parse() throws Exception {
        tableReference = parser.parseTableFactor();
    }

    TableRef getTableReference() {
        return tableReference;
    }
}
