/*
 * Reads the joins that follow a table, if any; getJoinCondition gives the first of the chain.
 */
package RalbeVio;

final class JoinConditionParser {
    private final Parser parser;
    private JoinFilter joinCondition;

    JoinConditionParser(Parser parser) {
        this.parser = parser;
    }

    void parse() throws Exception {
        TableRef head = TableRef.builder(null, null, null).build();
        joinCondition = parser.parseJoins(head);
    }

    JoinFilter getJoinCondition() {
        return joinCondition;
    }
}
