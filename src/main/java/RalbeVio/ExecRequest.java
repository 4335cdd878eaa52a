package RalbeVio;

// A statement to run: its plan, its parameter values, its options and the context that asked for it.
public class ExecRequest {
	private final QueryPlan queryPlan;
	private final FilterContext parameters;
	private final StatementOptions options;
	private final Object context;

	public ExecRequest(QueryPlan queryPlan, FilterContext parameters, StatementOptions options, Object context) {
		this.queryPlan = queryPlan;
		this.parameters = parameters;
		this.options = options;
		this.context = context;
	}

	public QueryPlan getQueryPlan() {
		return queryPlan;
	}

	public FilterContext getParameters() {
		return parameters;
	}

	public StatementOptions getOptions() {
		return options;
	}

	public Object getContext() {
		return context;
	}
}
