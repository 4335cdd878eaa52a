/*
 * First step of projection pushdown: gathers the names of the columns that a query's WHERE and
 * join conditions use. The steps after it (DependencyCollector, ProjectionPusher) add to the same
 * set.
 */
package RalbeVio;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class FilterBuilder extends BaseVisitor {
    final Set<String> names = new HashSet<String>();

    FilterBuilder(BaseVisitor parent, List<Exception> errors) {
        super(parent, errors);
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        collect(node.getWhere(), names);
        for (TableRef t : ((SelectNode) node).getChildren()) {
            if (t.getJoin() != null) collect(t.getJoin().getCondition(), names);
        }
    }

    /** Adds the lower-case names of the columns an expression reads ("*" for a star). */
    static void collect(Expression e, Set<String> into) throws Exception {
        if (e == null) return;
        new QueryRewriter() {
            @Override
            protected Expression rewriteExpression(Expression x) throws Exception {
                if (x instanceof ParamExpression && x.getName() != null) into.add(x.getName().toLowerCase());
                return super.rewriteExpression(x);
            }
        }.rewriteExpression(e);
    }
}
