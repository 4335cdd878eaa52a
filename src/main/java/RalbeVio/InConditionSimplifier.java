/*
 * Removes redundant IN predicates from WHERE, such as x IN (SELECT x FROM t) when the outer query
 * also reads t. simplifyCondition walks only AND nodes, drops matching predicates, and collapses
 * an AND whose side vanished into its other side. It returns the same object when nothing changed,
 * so visit replaces WHERE only on a real change, and a null result clears WHERE.
 */
package RalbeVio;

import java.util.List;

public final class InConditionSimplifier extends BaseVisitor {

	public InConditionSimplifier(BaseVisitor visitor, List<Exception> errors) {
		super(visitor, errors);
	}

	@Override
	public void visit(QueryNode n, QueryContext qc, ScopeContext sc) throws Exception {
		// A null WHERE passes through simplifyCondition unchanged, so nothing is set.
		Expression c = n.getWhere();
		Expression res = simplifyCondition(c, n.getTable());
		if (res != c) {
			n.setWhere(res);
		}
	}

	private Expression simplifyCondition(Expression condition, TableRef cr) {
		if (condition instanceof AndExpression) {
			AndExpression andCondition = (AndExpression) condition;
			if (andCondition.getOperator() == LogicalOp.And) {
				Expression left = andCondition.getLeft();
				Expression right = andCondition.getRight();
				Expression newLeft = left;
				Expression newRight = right;
				if (left != null) {
					newLeft = simplifyCondition(left, cr);
				}
				if (right != null) {
					newRight = simplifyCondition(right, cr);
				}

				boolean isChanged = false;
				if (newLeft != left) {
					isChanged = true;
				}
				if (newRight != right) {
					isChanged = true;
				}
				if (!isChanged) {
					return condition;
				}

				// Return the result
				if (newLeft == null && newRight == null) {
					return null;
				}
				else if (newLeft == null) {
					return newRight;
				}
				else if (newRight == null) {
					return newLeft;
				}
				else {
					return new AndExpression(newLeft, andCondition.getOperator(), newRight);
				}
			}
		}
		else if (condition instanceof ComparisonPredicate) {
			ComparisonPredicate pc = (ComparisonPredicate) condition;
			if (isRedundantIn(pc, cr)) {
				return null;
			}
		}
		return condition;
	}

	/**
	 * Returns true if the given condition is a redundant IN statement, such as WHERE x IN (SELECT x FROM y).
	 */
	private boolean isRedundantIn(ComparisonPredicate pc, TableRef cr) {

		if (pc == null || pc.getOperator() != CompareOperator.IN) {
			return false;
		}

		// Get the criteria to be compared to
		if (!(pc.getLeft() instanceof ParamExpression)
				|| !(pc.getRight() instanceof SubQuery) || !(((SubQuery) pc.getRight()).getQuery() instanceof SelectNode)) {
			return false;
		}

		ParamExpression refColumn = (ParamExpression) pc.getLeft();
		SelectNode query = (SelectNode) ((SubQuery) pc.getRight()).getQuery();

		// Ensure the query can be removed
		if (query.getWhere() != null) {
			return false;
		}
		if (query.getJoins() != null && query.getJoins().size() > 0) {
			return false;
		}
		if (query.getLimitCount() > 0) {
			return false;
		}
		if (query.getOffsetCount() > 0) {
			return false;
		}

		// Get the columns selected (IN should have one column)
		ExprList columns = query.getColumns();
		if (columns == null || columns.size() != 1) {
			return false;
		}

		// Ensure the columns are the same
		if (!PropertyUtils.equalsIgnoreCase(refColumn.getName(), ((Expression) columns.get(0)).getName())) {
			return false;
		}

		// Ensure the statement operates on the same data source
		if (sameTable(cr, query.getTable())) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true if the two table references represent the same table.
	 */
	private boolean sameTable(TableRef cr1, TableRef cr2) {
		// Catalog, schema and table name must all match under PropertyUtils.equalsIgnoreCase. A null
		// reference on either side never matches.
		if (cr1 == null || cr2 == null) {
			return false;
		}
		if (!PropertyUtils.equalsIgnoreCase(cr1.getCatalog(), cr2.getCatalog())) {
			return false;
		}
		if (!PropertyUtils.equalsIgnoreCase(cr1.getSchema(), cr2.getSchema())) {
			return false;
		}
		if (!PropertyUtils.equalsIgnoreCase(cr1.getName(), cr2.getName())) {
			return false;
		}
		return true;
	}
}
