package RalbeVio;

// A statement prepared for a client: the statement, whether it returns rows, its result columns and its parameters.
class PreparedPlan {
	private final boolean hasResults;
	private Object statement;
	private ColumnDescriptor[] columns;
	private ParamDescriptor[] parameters;

	PreparedPlan(boolean hasResults) {
		this.hasResults = hasResults;
	}

	Object getStatement() {
		return statement;
	}

	void setStatement(Object statement) {
		this.statement = statement;
	}

	void setColumns(ColumnDescriptor[] columns) {
		this.columns = columns;
	}

	void setParameters(ParamDescriptor[] parameters) {
		this.parameters = parameters;
	}
}
