/*
 * Base query node for a join. Its parsing constructor consumes tokens in a fixed order: using
 * columns, the keyword ON, a table reference and a join condition, storing each result in the
 * protected fields. The order must match the input, since each sub-parser continues where the
 * previous one stopped. The no-argument constructor leaves joinTarget and joinCondition null, and
 * visit does nothing.
 */
package RalbeVio;

import java.util.ArrayList;

abstract class AbstractJoinParser extends QueryNode {

    protected AbstractJoinParser() {
        super(null);

        this.usingColumns = new ArrayList();
        this.columnAliases = new ArrayList();
    }

    protected AbstractJoinParser(Parser parser) throws Exception {
        super(null);

        this.usingColumns = new ArrayList<String>();
        this.columnAliases = new ArrayList<String>();
        new UsingClauseParser(parser, this.usingColumns).parse();
        parser.expect("ON");
        TableReferenceParser tblRefParser = new TableReferenceParser(parser);
        tblRefParser.parse();
        this.joinTarget = tblRefParser.getTableReference();
        JoinConditionParser joinCond = new JoinConditionParser(parser);
        joinCond.parse();
        this.joinCondition = joinCond.getJoinCondition();
    }

    protected TableRef joinTarget;
    protected ArrayList<String> usingColumns;
    protected ArrayList<String> columnAliases;
    protected JoinFilter joinCondition;

    @Override
    public void accept(NodeVisitor visitor) throws Exception {
    }
}
