/*
 * A SELECT: its items, the FROM table with the join chain hanging off it (TableRef.getJoin), the
 * filter, grouping, HAVING, ORDER BY, LIMIT and OFFSET.
 */
package RalbeVio;

public class SelectNode extends QueryNode {
    private boolean distinct;
    private ExprList<Expression> columns = new ExprList<Expression>();
    private ExprList<Expression> groupBy = new ExprList<Expression>();
    private boolean withRollup;
    private Expression having;
    private ExprList<OrderItem> orderBy = new ExprList<OrderItem>();
    private Expression limit;
    private Expression offset;

    public SelectNode(QueryNode parent) {
        super(parent);
    }

    @Override
    public void accept(NodeVisitor visitor) throws Exception {
        visitor.visit(this);
    }

    public boolean isDistinct() { return distinct; }
    public void setDistinct(boolean distinct) { this.distinct = distinct; }
    public ExprList<Expression> getColumns() { return columns; }
    public void setColumns(ExprList<Expression> columns) { this.columns = columns; }
    public ExprList<Expression> getGroupBy() { return groupBy; }
    public void setGroupBy(ExprList<Expression> groupBy, boolean withRollup) {
        this.groupBy = groupBy;
        this.withRollup = withRollup;
    }
    public boolean isWithRollup() { return withRollup; }
    public Expression getHaving() { return having; }
    public void setHaving(Expression having) { this.having = having; }
    public ExprList<OrderItem> getOrderBy() { return orderBy; }
    public void setOrderBy(ExprList<OrderItem> orderBy) { this.orderBy = orderBy; }
    public Expression getLimit() { return limit; }
    public void setLimit(Expression limit) { this.limit = limit; }
    public Expression getOffset() { return offset; }
    public void setOffset(Expression offset) { this.offset = offset; }

    @Override
    public java.util.List<Expression> getExpressions() {
        java.util.List<Expression> all = super.getExpressions();
        all.addAll(columns);
        all.addAll(groupBy);
        if (having != null) all.add(having);
        for (OrderItem o : orderBy) all.add(o.getExpression());
        return all;
    }

    /** True when the select list has a star to expand. */
    public boolean isExpandable() {
        for (Expression e : columns) {
            if ("*".equals(e.getName()) && e instanceof ParamExpression) return true;
        }
        return false;
    }

    /** The LIMIT as a number, or -1 when there is none or it is not a literal. */
    public int getLimitCount() {
        return count(limit);
    }

    public int getOffsetCount() {
        return count(offset);
    }

    private static int count(Expression e) {
        if (!(e instanceof LiteralValue) || ((LiteralValue) e).isBound()) return -1;
        return (int) StringUtils.parseDouble(e.getValue().asString("-1"), -1);
    }

    /** The tables of the FROM chain, first to last. */
    public ExprList<TableRef> getChildren() {
        ExprList<TableRef> tables = new ExprList<TableRef>();
        for (TableRef t = table; t != null; t = t.getJoin() == null ? null : t.getJoin().getTableRef()) {
            tables.add(t);
        }
        return tables;
    }

    /**
     * The items of the FROM list: the chain cut at its commas into one chain per item (the links
     * are taken off the tables; setTable puts the list back as one chain).
     */
    public ExprList<TableRef> getFromItems() {
        ExprList<TableRef> items = new ExprList<TableRef>();
        if (table != null) items.add(table);
        for (TableRef t = table; t != null && t.getJoin() != null; ) {
            TableRef next = t.getJoin().getTableRef();
            if (t.getJoin().getJoinType() == JoinType.COMMA && t.getJoin().getCondition() == null) {
                t.setJoin(null);
                items.add(next);
            }
            t = next;
        }
        return items;
    }

    /** The joins of the FROM clause, read off the chain that starts at the first table. */
    public ExprList<JoinFilter> getJoins() {
        ExprList<JoinFilter> joins = new ExprList<JoinFilter>();
        for (TableRef t = table; t != null && t.getJoin() != null; t = t.getJoin().getTableRef()) {
            joins.add(t.getJoin());
        }
        return joins;
    }
}
