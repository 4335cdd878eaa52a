package RalbeVio;

import java.sql.SQLException;

// Fetches the table the query reads from the connection's tables, and names it in the provider's database when the
// query does not.
final class PlanFetchStage extends QueryPipeline {
	private final ProviderConnection session;
	private CacheEntry table;

	PlanFetchStage(QueryPipeline previous, ProviderConnection session) {
		super(previous);
		this.session = session;
	}

	@Override
	protected void apply(QueryPlan query) throws Exception {
		TableRef from = query.getTable();
		table = session.getFactory().entry(from.getName());
		if (table == null) {
			throw new SQLException("Table '" + catalog + "." + from.getName() + "' doesn't exist", "42S02", 1146);
		}
		if (from.getSchema() == null && from.getCatalog() == null) {
			query.getSelect().setTable(TableRef.builder(null, catalog, from.getName()).alias(from.getAlias()).build());
		}
	}

	@Override
	CacheEntry table() {
		return table;
	}
}
