/*
 * Worker of the CriteriaWithSubQuery rule: in the WHERE of each query (nested ones first) the AND
 * terms that hold a subquery move behind the plain ones, so the cheap terms are tested first.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

final class CriteriaAnalyzer extends BaseVisitor {
    private final NormalizationKind kind;

    CriteriaAnalyzer(NormalizationKind kind, BaseVisitor parent, List<Exception> errors) {
        super(parent, errors);
        this.kind = kind;
    }

    @Override
    public void visit(QueryNode node, QueryContext context, ScopeContext scope) throws Exception {
        new ColumnRewriter2(this, errors, context, scope).rewrite(node);
        List<Expression> plain = new ArrayList<Expression>();
        List<Expression> withQuery = new ArrayList<Expression>();
        for (Expression term : FilterApplier.terms(node.getWhere(), new ArrayList<Expression>())) {
            List<QueryNode> nested = new ArrayList<QueryNode>();
            ColumnRewriter2.collect(term, nested);
            (nested.isEmpty() ? plain : withQuery).add(term);
        }
        if (withQuery.isEmpty() || plain.isEmpty()) return;
        plain.addAll(withQuery);
        node.setWhere(FilterApplier.combine(plain));
    }
}
