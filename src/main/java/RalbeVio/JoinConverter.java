/*
 * RightJoin: turns a RIGHT OUTER JOIN that starts a FROM chain into a LEFT OUTER JOIN with the two
 * tables swapped, for a server without right joins; the joins after it then apply to the same
 * rows. A select with a * item keeps its join, since the swap would change the column order. The
 * queries nested in the statement are converted first.
 */
package RalbeVio;

import java.util.ArrayList;

public class JoinConverter extends BaseVisitor {
    private final QueryContext context;

    public JoinConverter(BaseVisitor parent, QueryContext context) {
        super(parent, new ArrayList<Exception>());
        this.context = context;
    }

    public void convert(QueryNode node, NormalizationKind kind, ScopeContext scope) throws Exception {
        visit(node, context, scope);
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        if (node instanceof UnionNode) {
            visit(((UnionNode) node).getLeft(), context, scope);
            visit(((UnionNode) node).getRight(), context, scope);
            return;
        }
        new ColumnRewriter2(this, errors, context, scope).rewrite(node);
        TableRef left = node.getTable();
        if (!(node instanceof SelectNode) || left == null || left.getJoin() == null) return;
        JoinFilter join = left.getJoin();
        if (join.getJoinType() != JoinType.RIGHT) return;
        for (Expression e : ((SelectNode) node).getColumns()) {
            if ("*".equals(e.getName())) return;
        }
        TableRef right = join.getTableRef();
        TableRef newLeft = TableRef.builder(right.getCatalog(), right.getSchema(), right.getName()).alias(right.getAlias())
            .query(right.getQuery()).build();
        TableRef newRight = TableRef.builder(left.getCatalog(), left.getSchema(), left.getName()).alias(left.getAlias())
            .query(left.getQuery()).join(right.getJoin()).build();
        newLeft.setJoin(new JoinFilter(JoinType.LEFT, newRight, join.getCondition(), join.getUsing()));
        node.setTable(newLeft);
    }
}
