package RalbeVio;

// Expands each * of the select list into the columns of the table, as the factory's metadata lists them.
final class ExpressionStage extends QueryPipeline {
	private final ProviderFactory factory;

	ExpressionStage(QueryPipeline previous, ProviderFactory factory) {
		super(previous);
		this.factory = factory;
	}

	@Override
	protected void apply(QueryPlan query) throws Exception {
		ExprList<Expression> items = new ExprList<>();
		for (Expression e : query.getSelect().getColumns()) {
			if (e instanceof ParamExpression && ((ParamExpression) e).getName().equals("*")) {
				for (Column c : factory.getMetadata().getColumns(null, null, query.getTable().getName(), null)) {
					items.add(new ParamExpression((TableRef) null, c.getColumnName()));
				}
			} else {
				items.add(e);
			}
		}
		query.getSelect().setColumns(items);
	}
}
