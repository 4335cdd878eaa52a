/*
 * Helpers of the join and filter rewrites: splitting a WHERE into join conditions and filters,
 * putting conditions together, hanging a table onto a join chain, and applying a
 * ValuePairOperator to every part of an expression.
 */
package RalbeVio;

import java.util.List;

public final class FilterApplier {
    private FilterApplier() {
    }

    /**
     * The expression with every part that op matches replaced by op.combine(part, other); the
     * same object when nothing matched.
     */
    public static Expression apply(Expression e, Expression other, ValuePairOperator op) throws Exception {
        if (e == null) return null;
        if (op.matches(e, other)) return op.combine(e, other);
        boolean[] changed = new boolean[1];
        Expression copy = new QueryRewriter() {
            @Override
            protected Expression rewriteExpression(Expression x) throws Exception {
                if (x != null && op.matches(x, other)) {
                    changed[0] = true;
                    return op.combine(x, other);
                }
                return super.rewriteExpression(x);
            }
        }.rewriteExpression(e);
        return changed[0] ? copy : e;
    }

    /**
     * Splits the AND terms of a WHERE into equalities between columns of two tables (join
     * conditions) and the rest.
     */
    public static void split(Expression where, List<ComparisonPredicate> joinConditions, List<Expression> filterConditions) {
        if (where == null) return;
        if (where instanceof AndExpression && ((AndExpression) where).getOperator() == LogicalOp.And) {
            split(((AndExpression) where).getLeft(), joinConditions, filterConditions);
            split(((AndExpression) where).getRight(), joinConditions, filterConditions);
        } else if (isColumnEquality(where)) {
            joinConditions.add((ComparisonPredicate) where);
        } else {
            filterConditions.add(where);
        }
    }

    /** The AND terms of a condition, left to right. */
    public static List<Expression> terms(Expression e, List<Expression> into) {
        if (e instanceof AndExpression && ((AndExpression) e).getOperator() == LogicalOp.And) {
            terms(((AndExpression) e).getLeft(), into);
            terms(((AndExpression) e).getRight(), into);
        } else if (e != null) {
            into.add(e);
        }
        return into;
    }

    /** The terms joined by AND; null for none. */
    public static Expression combine(List<Expression> terms) {
        Expression all = null;
        for (Expression t : terms) all = combine(all, t);
        return all;
    }

    /** a AND b, or the one that is not null. */
    public static Expression combine(Expression a, Expression b) {
        if (a == null) return b;
        if (b == null) return a;
        return new AndExpression(a, LogicalOp.And, b);
    }

    /** The chain of left with right joined at its end by a join of the given type. */
    public static TableRef join(TableRef left, TableRef right, JoinType type, boolean natural, boolean nested, Expression condition) {
        TableRef last = left;
        while (last.getJoin() != null) last = last.getJoin().getTableRef();
        last.setJoin(new JoinFilter(type, right, condition, null));
        return left;
    }

    /**
     * True for a table qualifier that no table of the scope's own FROM carries (a table of an outer
     * query, seen from a correlated subquery).
     */
    public static boolean isHidden(String name, ScopeContext scope) {
        if (name == null || scope == null || !(scope.getNode() instanceof SelectNode)) return false;
        for (TableRef t : ((SelectNode) scope.getNode()).getChildren()) {
            if (name.equalsIgnoreCase(t.getAlias()) || t.getAlias() == null && name.equalsIgnoreCase(t.getName())) return false;
        }
        return true;
    }

    /** The chain with the join old (hanging off one of its tables) replaced by replacement. */
    public static TableRef replaceJoin(TableRef chain, JoinFilter old, JoinFilter replacement) {
        for (TableRef t = chain; t != null; t = t.getJoin() == null ? null : t.getJoin().getTableRef()) {
            if (t.getJoin() == old) {
                t.setJoin(replacement);
                break;
            }
        }
        return chain;
    }

    /** True for a condition that belongs in a join's ON: column equalities between two tables. */
    public static boolean canRemain(Expression condition) {
        if (condition instanceof AndExpression && ((AndExpression) condition).getOperator() == LogicalOp.And) {
            return canRemain(((AndExpression) condition).getLeft()) && canRemain(((AndExpression) condition).getRight());
        }
        if (condition instanceof ComparisonPredicate) return isColumnEquality(condition);
        return true;
    }

    private static boolean isColumnEquality(Expression e) {
        if (!(e instanceof ComparisonPredicate)) return false;
        ComparisonPredicate c = (ComparisonPredicate) e;
        if (c.getOperator() != CompareOperator.EQUAL) return false;
        if (!(c.getLeft() instanceof ParamExpression) || !(c.getRight() instanceof ParamExpression)) return false;
        String l = ((ParamExpression) c.getLeft()).getTableName();
        String r = ((ParamExpression) c.getRight()).getTableName();
        return l != null && r != null && !l.equalsIgnoreCase(r);
    }
}
