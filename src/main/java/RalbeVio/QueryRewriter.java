/*
 * Copies a statement tree and hands each table, expression and ORDER BY item to a hook on the way;
 * a subclass overrides the hooks it needs and the rest of the tree is copied as it was.
 * rewrite(QueryPlan) puts the copy into the plan. While a part is copied, clause names the clause
 * it belongs to, query is the SELECT being copied (its select list already copied) and
 * targetTable the statement's table.
 */
package RalbeVio;

public class QueryRewriter {
    protected SqlClause clause = SqlClause.NONE;
    protected SelectNode query;
    protected TableRef targetTable;

    public QueryRewriter() {
    }

    public void rewrite(QueryPlan plan) throws Exception {
        if (plan.getStatement() != null) plan.setStatement(rewrite(plan.getStatement()));
    }

    public QueryNode rewrite(QueryNode node) throws Exception {
        if (node == null) return null;
        SqlClause savedClause = clause;
        SelectNode savedQuery = query;
        TableRef savedTarget = targetTable;
        try {
            return copy(node);
        } finally {
            clause = savedClause;
            query = savedQuery;
            targetTable = savedTarget;
        }
    }

    private QueryNode copy(QueryNode node) throws Exception {
        if (node instanceof UnionNode) {
            UnionNode union = (UnionNode) node;
            UnionNode copy = new UnionNode((SelectNode) rewrite(union.getLeft()), rewrite(union.getRight()));
            copy.setOperator(union.getOperator());
            return copy;
        }
        targetTable = node.getTable();
        QueryNode copy;
        if (node instanceof SelectNode) {
            SelectNode select = (SelectNode) node;
            SelectNode s = (SelectNode) select.clone();
            query = s;
            clause = SqlClause.COLUMNS;
            s.setColumns(rewriteList(select.getColumns()));
            clause = SqlClause.TABLE;
            s.setTable(rewriteTableRef(select.getTable()));
            clause = SqlClause.CRITERIA;
            s.setWhere(rewriteExpression(select.getWhere()));
            clause = SqlClause.GROUPBY;
            s.setGroupBy(rewriteList(select.getGroupBy()), select.isWithRollup());
            clause = SqlClause.HAVING;
            s.setHaving(rewriteExpression(select.getHaving()));
            clause = SqlClause.ORDERBY;
            ExprList<OrderItem> order = new ExprList<OrderItem>();
            for (OrderItem item : select.getOrderBy()) order.add(rewriteColumn(item));
            s.setOrderBy(order);
            clause = SqlClause.LIMIT;
            s.setLimit(rewriteExpression(select.getLimit()));
            clause = SqlClause.OFFSET;
            s.setOffset(rewriteExpression(select.getOffset()));
            return s;
        } else if (node instanceof ValuesClause) {
            ValuesClause insert = (ValuesClause) node;
            ValuesClause v = new ValuesClause(insert.getParent());
            clause = SqlClause.COLUMNS;
            v.getColumns().addAll(rewriteList(insert.getColumns()));
            clause = SqlClause.VALUES;
            for (Expression[] row : insert.getRows()) {
                Expression[] r = new Expression[row.length];
                for (int i = 0; i < row.length; i++) r[i] = rewriteExpression(row[i]);
                v.getRows().add(r);
            }
            clause = SqlClause.NESTED_QUERY;
            v.setQuery(rewrite(insert.getQuery()));
            copy = v;
        } else if (node instanceof UpdateStatement) {
            UpdateStatement update = (UpdateStatement) node;
            UpdateStatement u = new UpdateStatement(update.getParent());
            clause = SqlClause.COLUMNS;
            for (ParamExpression c : update.getColumns()) u.getColumns().add((ParamExpression) rewriteExpression(c));
            copy = u;
        } else {
            copy = (QueryNode) node.clone();
        }
        clause = SqlClause.TABLE;
        copy.setTable(rewriteTableRef(node.getTable()));
        clause = SqlClause.CRITERIA;
        copy.setWhere(rewriteExpression(node.getWhere()));
        return copy;
    }

    private ExprList<Expression> rewriteList(ExprList<Expression> list) throws Exception {
        ExprList<Expression> copy = new ExprList<Expression>();
        for (Expression e : list) copy.add(rewriteExpression(e));
        return copy;
    }

    /** A table of the FROM chain (with its derived query, table function and the joins after it). */
    protected TableRef rewriteTableRef(TableRef table) throws Exception {
        if (table == null) return null;
        TableRef.Builder b = TableRef.builder(table.getCatalog(), table.getSchema(), table.getName()).alias(table.getAlias());
        if (table.getQuery() != null) b.query(rewrite(table.getQuery()));
        if (table.isTableFunction()) b.tableFunction((FunctionCall) rewriteExpression(table.getTableFunction()));
        JoinFilter join = table.getJoin();
        if (join != null) {
            b.join(new JoinFilter(join.getJoinType(), rewriteTableRef(join.getTableRef()),
                    rewriteExpression(join.getCondition()), join.getUsing()));
        }
        return b.build();
    }

    /** An expression; the default copies operators, calls and subqueries with their parts rewritten. */
    protected Expression rewriteExpression(Expression e) throws Exception {
        Expression copy;
        if (e instanceof FunctionCall) {
            FunctionCall f = (FunctionCall) e;
            ExprList<Expression> args = new ExprList<Expression>();
            for (Expression a : f.getArguments()) args.add(a == null ? null : rewriteExpression(a));
            copy = new FunctionCall(f.getName(), f.getAlias(), args, f.isAggregate(), f.getOver());
        } else if (e instanceof ComparisonPredicate) {
            ComparisonPredicate c = (ComparisonPredicate) e;
            copy = new ComparisonPredicate(rewriteExpression(c.getLeft()), c.getOperator(), rewriteExpression(c.getRight()));
        } else if (e instanceof AndExpression) {
            AndExpression a = (AndExpression) e;
            copy = new AndExpression(rewriteExpression(a.getLeft()), a.getOperator(), rewriteExpression(a.getRight()));
        } else if (e instanceof BinaryExpression) {
            BinaryExpression b = (BinaryExpression) e;
            copy = new BinaryExpression(b.getOperator(), rewriteExpression(b.getLeft()), rewriteExpression(b.getRight()));
        } else if (e instanceof SubQuery) {
            copy = new SubQuery(rewrite(((SubQuery) e).getQuery()));
        } else if (e instanceof ExistsCondition) {
            copy = new ExistsCondition(rewrite(((ExistsCondition) e).getQuery()));
        } else if (e instanceof AnyCondition) {
            AnyCondition a = (AnyCondition) e;
            copy = new AnyCondition(rewriteExpression(a.getLeft()), a.getOperator(), a.getQuantifier(), rewrite(a.getQuery()));
        } else if (e instanceof ParamExpression && e.hasParameter()) {
            ParamExpression p = (ParamExpression) e.clone();
            p.setParameter(rewriteExpression(e.getParameter()));
            return p;
        } else {
            return e;
        }
        copy.setAlias(e.getAlias());
        return copy;
    }

    /** An ORDER BY item. */
    protected OrderItem rewriteColumn(OrderItem item) throws Exception {
        return new OrderItem(rewriteExpression(item.getExpression()), item.getDirection(), item.getNullOrder(), item.getCollation());
    }
}
