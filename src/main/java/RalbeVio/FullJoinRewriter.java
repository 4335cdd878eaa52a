/*
 * Rewrites a SELECT whose table has a FULL join into SELECT * over a derived table that UNIONs a
 * LEFT-join copy and a RIGHT-join copy of the query. Both sides of a union are visited. Every
 * select with a table first has its columns rewritten by ColumnRewriter2, even one without a full
 * join.
 */
package RalbeVio;

import java.util.List;

final class FullJoinRewriter extends BaseVisitor {
	private int aliasCounter = 0;

	public FullJoinRewriter(BaseVisitor visitor, List<Exception> errors) {
		super(visitor, errors);
	}

	@Override
	public void visit(QueryNode n, QueryContext qc, ScopeContext sc) throws Exception {
		if (n instanceof UnionNode) {
			// Visit both sides of the union.
			visit(((UnionNode) n).getLeft(), qc, sc);
			visit(((UnionNode) n).getRight(), qc, sc);
			return;
		}

		SelectNode select = (SelectNode) n;

		// Nothing to do if there is no from clause.
		if (select.getTable() == null) {
			return;
		}

		new ColumnRewriter2(this, errors, qc, sc).rewriteColumns(select);

		// Only full joins are rewritten.
		if (select.getTable().getJoin() == null || select.getTable().getJoin().getJoinType() != JoinType.FULL) {
			return;
		}

		ExprList oldFilters = select.getJoins();

		// Build the table reference for each side of the full join.
		TableRef leftCr = applyJoinFilters(select.getTable(), oldFilters, JoinType.LEFT);
		TableRef rightCr = applyJoinFilters(select.getTable(), oldFilters, JoinType.RIGHT);

		// Make the UNION queries from each side of the full OUTER join.
		UnionNode union = new UnionNode(wrapJoinSide(leftCr, select), wrapJoinSide(rightCr, select));
		union.setOperator(SetOperator.UNION);

		// The derived table is named q0, q1 and so on, counted per rewriter instance, so several
		// rewrites by one instance get distinct aliases.
		TableRef cr = TableRef.builder(null, null, null).query(union).alias("q" + aliasCounter++).build();

		String tblName = cr.getAlias();

		// SELECT *
		ParamExpression selectItem = new ParamExpression(TableRef.builder(null, null, null).alias(tblName).build(), "*");
		ExprList<Expression> selectList = new ExprList<>();
		selectList.add(selectItem);
		
		// Update the new query.
		select.setColumns(selectList);
		select.setTable(cr);
		select.setHaving((Expression) null);
		select.setGroupBy(new ExprList<Expression>(), false);
		select.setWhere((Expression) null);
		select.setOrderBy(new ExprList<OrderItem>());
		select.setLimit((Expression) null);
		select.setOffset((Expression) null);
	}

	/**
	 * Copies the target table reference without its join and applies each join with the given join type.
	 */
	private TableRef applyJoinFilters(TableRef targetCr, ExprList<JoinFilter> joinFilters, JoinType joinType) {
		
		// Every property of the table reference is kept except its join. Each join filter is then
		// reapplied in order with joinType, so with several joins all become LEFT, or all RIGHT,
		// not only the full one.
		TableRef cr = TableRef.builder(targetCr.getCatalog(), targetCr.getSchema(), targetCr.getName())
				.alias(targetCr.getAlias())
				.join((JoinFilter) null)
				.query(targetCr.getQuery())
				.build();

		// Apply each filter to the given db table.
		for (JoinFilter filter : joinFilters) {
			cr = FilterApplier.join(cr, copyOf(filter.getTableRef()), joinType, false, false, filter.getCondition());
		}

		return cr;
	}

	/** The table alone, without the joins after it. */
	private static TableRef copyOf(TableRef t) {
		return TableRef.builder(t.getCatalog(), t.getSchema(), t.getName()).alias(t.getAlias()).query(t.getQuery()).build();
	}

	/**
	 * Emits a select statement that encapsulates the given cr and replicates other logic from the given oldSelect statement (ORDER BY, LIMIT, etc.).
	 */
	private SelectNode wrapJoinSide(TableRef cr, SelectNode oldSelect) {
		// The new select has a null parent and the one-sided table. Every other clause comes from
		// the original select.
		SelectNode newSelect = new SelectNode(null);
		newSelect.setColumns(oldSelect.getColumns());
		newSelect.setTable(cr);
		newSelect.setHaving(oldSelect.getHaving());
		newSelect.setGroupBy(oldSelect.getGroupBy(), oldSelect.isWithRollup());
		newSelect.setWhere(oldSelect.getWhere());
		newSelect.setLimit(oldSelect.getLimit());
		newSelect.setOrderBy(oldSelect.getOrderBy());
		newSelect.setOffset(oldSelect.getOffset());

		return newSelect;
	}

}
