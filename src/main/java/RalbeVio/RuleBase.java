/*
 * One normalization rule: it decides whether it applies to a statement (matches) and then rewrites
 * it in place (apply), mostly through a BaseVisitor worker. A failing rule adds its exception to
 * the list shared by the whole normalization and the next rule runs.
 */
package RalbeVio;

import java.util.List;

public abstract class RuleBase {
    protected final NormalizationKind kind;
    protected final QueryContext context;
    protected final List<Exception> errors;

    protected RuleBase(NormalizationKind kind, QueryContext context, List<Exception> errors) {
        this.kind = kind;
        this.context = context;
        this.errors = errors;
    }

    public abstract void apply(QueryNode node, ScopeContext scope) throws Exception;

    protected abstract boolean matches(QueryNode node);

    /** Runs the rule on a statement it matches. */
    public void run(QueryNode node) {
        if (node == null || !matches(node)) return;
        try {
            apply(node, ScopeContext.of(node));
        } catch (Exception e) {
            errors.add(e);
        }
    }

    /** A query: a SELECT or a set operation. */
    protected boolean isColumnContext(QueryNode node) {
        return node instanceof SelectNode || node instanceof UnionNode;
    }

    /** An UPDATE or DELETE with a filter. */
    protected boolean isCriteriaNode(QueryNode node) {
        return !isColumnContext(node) && node.getWhere() != null;
    }

    /** What the rules with no test of their own apply to: queries. */
    protected boolean isApplicable(QueryNode node) {
        return isColumnContext(node);
    }
}
