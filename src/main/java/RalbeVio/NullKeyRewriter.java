/*
 * Worker of the MinimizeIsnullKeyColumn rule: a "col IS NOT NULL" term of a WHERE is dropped when
 * another AND term already compares the same column with = (which no NULL passes).
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

final class NullKeyRewriter {
    private final QueryContext context;

    NullKeyRewriter(QueryContext context) {
        this.context = context;
    }

    public void rewrite(QueryNode node) {
        List<Expression> terms = FilterApplier.terms(node.getWhere(), new ArrayList<Expression>());
        List<Expression> kept = new ArrayList<Expression>();
        for (Expression t : terms) {
            if (!isNotNull(t) || !comparedElsewhere(((ComparisonPredicate) t).getLeft(), terms)) kept.add(t);
        }
        if (kept.size() < terms.size()) node.setWhere(FilterApplier.combine(kept));
    }

    private static boolean isNotNull(Expression t) {
        return t instanceof ComparisonPredicate && ((ComparisonPredicate) t).getOperator() == CompareOperator.IS_NOT_NULL
                && ((ComparisonPredicate) t).getLeft() instanceof ParamExpression;
    }

    private static boolean comparedElsewhere(Expression column, List<Expression> terms) {
        for (Expression t : terms) {
            if (t instanceof ComparisonPredicate && ((ComparisonPredicate) t).getOperator() == CompareOperator.EQUAL
                    && sameColumn(column, ((ComparisonPredicate) t).getLeft())) return true;
        }
        return false;
    }

    private static boolean sameColumn(Expression a, Expression b) {
        if (!(b instanceof ParamExpression)) return false;
        ParamExpression x = (ParamExpression) a, y = (ParamExpression) b;
        return x.getName().equalsIgnoreCase(y.getName())
                && String.valueOf(x.getTableName()).equalsIgnoreCase(String.valueOf(y.getTableName()));
    }
}
