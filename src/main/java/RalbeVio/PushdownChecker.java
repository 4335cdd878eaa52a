/*
 * Decides how much of a query goes to the server (ConnectionProperty.QueryEvaluation names the
 * subclass for the server). Complete: the query is sent whole. Partial: what the server can do is
 * sent and the driver applies the rest on the rows: WHERE terms and select items that use a
 * client-side function, joins the server lacks, and the sort and LIMIT/OFFSET that come after
 * them. None: the driver reads the tables and does everything else. The canPush hooks let a
 * subclass narrow what its server takes.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class PushdownChecker {
    /** _ServerType and _ServerVersion of the server, as the connection detected them. */
    protected Map<String, String> serverProps = new HashMap<String, String>();
    protected boolean supportsCrossJoin = true;
    protected boolean supportsInnerJoin = true;
    protected boolean supportsFullJoin = true;
    protected boolean supportsRightJoin = true;
    protected boolean supportsLeftJoin = true;
    protected boolean supportsNaturalJoin = true;
    private Map<String, String> options = new HashMap<String, String>();
    private Predicate<String> clientFunction = name -> false;
    private PushdownResult result;

    /**
     * The checker of the class set as QueryEvaluation (a Class or a class name). clientFunction
     * tells the functions only the driver evaluates.
     */
    public static PushdownChecker create(Object evaluation, Map<String, String> serverProps, Map<String, String> options,
            Predicate<String> clientFunction) throws Exception {
        Class<?> type = evaluation instanceof Class ? (Class<?>) evaluation
                : evaluation == null ? PushdownChecker.class : Class.forName(evaluation.toString());
        PushdownChecker checker = (PushdownChecker) type.getDeclaredConstructor().newInstance();
        if (serverProps != null) checker.serverProps.putAll(serverProps);
        if (options != null) checker.options.putAll(options);
        if (clientFunction != null) checker.clientFunction = clientFunction;
        return checker;
    }

    public PushdownResult check(QueryNode query) {
        result = new PushdownResult();
        return planQuery(query);
    }

    protected Map<String, String> getOptions() {
        return options;
    }

    /** Lowers the level (Complete, then Partial, then None); Complete sets it back. */
    protected PushdownResult setSupport(PushdownLevel level) {
        if (level == PushdownLevel.Complete || level.ordinal() > result.getLevel().ordinal()) result.setLevel(level);
        return result;
    }

    protected void addUnsupported(Object part) {
        if (result.isSupported(part)) result.getUnsupported().add(part);
    }

    private void reject(Object part, PushdownLevel level) {
        addUnsupported(part);
        setSupport(level);
    }

    protected PushdownResult planQuery(QueryNode q) {
        if (q instanceof UnionNode) {
            planQuery(((UnionNode) q).getLeft());
            return planQuery(((UnionNode) q).getRight());
        }
        if (!(q instanceof SelectNode)) return result;
        SelectNode select = (SelectNode) q;
        boolean rowsLeftToDriver = false;
        for (TableRef t : select.getChildren()) {
            if (!canPushTableRef(t)) reject(t, PushdownLevel.None);
            JoinFilter join = t.getJoin();
            if (join != null && !canPushJoin(join, select)) {
                reject(join, PushdownLevel.Partial);
                rowsLeftToDriver = true;
            }
        }
        boolean grouped = select.getGroupBy().size() > 0 || select.getHaving() != null || select.isDistinct() || hasAggregate(select);
        for (Expression e : select.getColumns()) {
            if (!canPushExpression(e, select)) reject(e, grouped ? PushdownLevel.None : PushdownLevel.Partial);
        }
        for (Expression term : FilterApplier.terms(select.getWhere(), new ArrayList<Expression>())) {
            if (!checkPredicate(term, select)) {
                reject(term, PushdownLevel.Partial);
                rowsLeftToDriver = true;
            }
        }
        for (Expression e : select.getGroupBy()) {
            if (!canPushExpression(PushdownPlanner.sortKey(select, e), select)) reject(e, PushdownLevel.None);
        }
        if (select.getHaving() != null && !checkPredicate(select.getHaving(), select)) reject(select.getHaving(), PushdownLevel.None);
        if (rowsLeftToDriver && grouped) setSupport(PushdownLevel.None);
        boolean sortLeftToDriver = rowsLeftToDriver;
        for (OrderItem item : select.getOrderBy()) {
            if (rowsLeftToDriver || !canPushExpression(PushdownPlanner.sortKey(select, item.getExpression()), select)) {
                reject(item, PushdownLevel.Partial);
                sortLeftToDriver = true;
            }
        }
        if (sortLeftToDriver || result.getLevel() == PushdownLevel.None) {
            if (select.getLimit() != null) reject(select.getLimit(), PushdownLevel.Partial);
            if (select.getOffset() != null) reject(select.getOffset(), PushdownLevel.Partial);
        }
        return result;
    }

    protected boolean canPushExpression(Expression e, QueryNode node) {
        if (e instanceof FunctionCall) {
            FunctionCall f = (FunctionCall) e;
            if (f.getName() != null && clientFunction.test(f.getName())) return false;
            for (Expression a : f.getArguments()) {
                if (a != null && !canPushExpression(a, node)) return false;
            }
            return true;
        }
        if (e instanceof BinaryExpression) {
            return canPushExpression(((BinaryExpression) e).getLeft(), node) && canPushExpression(((BinaryExpression) e).getRight(), node);
        }
        if (e instanceof ComparisonPredicate || e instanceof AndExpression || e instanceof ExistsCondition || e instanceof AnyCondition) {
            return canPushPredicate(e, node);
        }
        return true;
    }

    protected boolean canPushPredicate(Expression p, QueryNode node) {
        if (p instanceof AndExpression) {
            return canPushPredicate(((AndExpression) p).getLeft(), node) && canPushPredicate(((AndExpression) p).getRight(), node);
        }
        if (p instanceof ComparisonPredicate) {
            ComparisonPredicate c = (ComparisonPredicate) p;
            return canPushExpression(c.getLeft(), node) && (c.getRight() == null || canPushExpression(c.getRight(), node));
        }
        if (p instanceof AnyCondition) return canPushExpression(((AnyCondition) p).getLeft(), node);
        if (p instanceof ExistsCondition || p instanceof SubQuery) return true;
        return canPushExpression(p, node);
    }

    protected boolean canPushTableRef(TableRef t) {
        return true;
    }

    protected boolean canPushJoin(JoinFilter join, QueryNode node) {
        return true;
    }

    /** Whether a term of the WHERE (or the HAVING) can go to the server. */
    protected boolean checkPredicate(Expression p, QueryNode node) {
        return canPushPredicate(p, node);
    }

    private static boolean hasAggregate(SelectNode select) {
        for (Expression e : select.getColumns()) {
            if (e instanceof FunctionCall && (((FunctionCall) e).isAggregate() || FunctionUtils.isAggregate(e.getName()))) return true;
        }
        return false;
    }
}
