package RalbeVio;

// Rewrites parts of a SELECT in place; the base rewrites the ORDER BY items through rewriteColumn.
public class QueryRewriter {
	protected SelectNode query;

	public void rewrite(QueryPlan plan) throws Exception {
		query = plan.getSelect();
		if (query == null || query.getOrderBy() == null)
			return;
		ExprList<OrderItem> items = query.getOrderBy();
		for (int i = 0; i < items.size(); i++)
			items.set(i, rewriteColumn(items.get(i)));
	}

	protected OrderItem rewriteColumn(OrderItem item) throws Exception {
		return item;
	}
}
