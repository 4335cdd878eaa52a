/*
 * Plan visitor step that empties a node's cache and clears the first entry of every expression
 * binding on that node.
 */
package RalbeVio;

import java.util.List;

final class ClearCacheRule
        extends BaseVisitor
{
    public ClearCacheRule(final BaseVisitor other, final List<Exception> warnings) {
        super(other, warnings);
    }

    @Override
    public void visit(final QueryNode node, final QueryContext planner, final ScopeContext arena) throws Exception {
        node.getCache().clear();
        for (final Expression e : node.getExpressions()) {
            if (e.getBinding() != null) {
                // Only slot 0 is cleared, and any non-null binding must have at least one entry,
                // or this index throws.
                e.getBinding().getEntries()[0] = null;
            }
        }
    }
}
