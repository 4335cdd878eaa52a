/*
 * Gives every derived table of a FROM chain that has no alias a name of its own
 * (AppendNestedQueryTableName), as Spark wants one for each subquery in FROM; nested queries
 * are named first. A name already used by another table of the chain is not taken twice.
 */
package RalbeVio;

import java.util.List;

public class TableAppender extends BaseVisitor {
    public TableAppender(BaseVisitor parent, List<Exception> errors) {
        super(parent, errors);
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        if (node instanceof UnionNode) {
            visit(((UnionNode) node).getLeft(), context, scope);
            visit(((UnionNode) node).getRight(), context, scope);
            return;
        }
        new ColumnRewriter2(this, errors, context, scope).rewrite(node);
        List<TableRef> tables = node instanceof SelectNode ? ((SelectNode) node).getChildren() : new ExprList<TableRef>();
        int n = 0;
        TableRef previous = null;
        for (TableRef t : tables) {
            TableRef named = t;
            if (t.isSubquery() && t.getAlias() == null) {
                String name;
                do {
                    name = "nested_query_" + (++n);
                } while (hasAlias(tables, name));
                named = TableRef.builder(t.getCatalog(), t.getSchema(), t.getName()).alias(name).join(t.getJoin()).query(t.getQuery()).build();
            }
            if (named != t) {
                if (previous == null) {
                    node.setTable(named);
                } else {
                    JoinFilter j = previous.getJoin();
                    previous.setJoin(new JoinFilter(j.getJoinType(), named, j.getCondition(), j.getUsing()));
                }
            }
            previous = named;
        }
    }

    private static boolean hasAlias(List<TableRef> tables, String name) {
        for (TableRef t : tables) {
            if (name.equalsIgnoreCase(t.getAlias())) return true;
        }
        return false;
    }
}
