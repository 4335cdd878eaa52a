package RalbeVio;

// Binds each ORDER BY item that names the alias of a select-list column, or gives its 1-based position, to that
// column.
final class BindStage extends QueryPipeline {
	BindStage(QueryPipeline previous) {
		super(previous);
	}

	@Override
	protected void apply(QueryPlan query) throws Exception {
		SelectNode select = query.getSelect();
		if (select.getOrderBy() == null) {
			return;
		}
		ExprList<OrderItem> bound = new ExprList<>();
		for (OrderItem o : select.getOrderBy()) {
			Expression e = o.getExpression();
			Object position = e instanceof LiteralValue ? ((LiteralValue) e).getValue().getRawValue() : null;
			for (int i = 0; i < select.getColumns().size(); i++) {
				Expression item = select.getColumns().get(i);
				boolean named = e instanceof ParamExpression && item.hasAlias() && item.getAlias().equalsIgnoreCase(((ParamExpression) e).getName());
				if (item instanceof ParamExpression && (named || position != null && position.toString().equals(String.valueOf(i + 1)))) {
					e = new ParamExpression((TableRef) null, ((ParamExpression) item).getName());
					break;
				}
			}
			bound.add(new OrderItem(e, o.getDirection(), o.getNullOrder(), o.getCollation()));
		}
		select.setOrderBy(bound);
	}
}
