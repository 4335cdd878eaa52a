/*
 * A stage of the planning of a query on the system tables. Each stage wraps the one built before
 * it, which processes the query first; the listener and the catalog (the provider's database) reach
 * every stage.
 */
package RalbeVio;

abstract class QueryPipeline {
	private final QueryPipeline previous;
	protected LogListener listener;
	protected String catalog;

	QueryPipeline(QueryPipeline previous) {
		this.previous = previous;
	}

	void setListener(LogListener listener) {
		this.listener = listener;
		if (previous != null) {
			previous.setListener(listener);
		}
	}

	void setCatalog(String catalog) {
		this.catalog = catalog;
		if (previous != null) {
			previous.setCatalog(catalog);
		}
	}

	void process(QueryPlan query) throws Exception {
		if (previous != null) {
			previous.process(query);
		}
		apply(query);
	}

	/** The table the query reads, as the fetch stage found it. */
	CacheEntry table() {
		return previous == null ? null : previous.table();
	}

	protected abstract void apply(QueryPlan query) throws Exception;
}
