package RalbeVio;

// The statement side of a provider: running statements and batches.
public interface QueryExecutor {
	StatementContext createExecution(ExecRequest request) throws Exception;

	PlanHandle getExtensions(StatementContext statement) throws Exception;

	ResultCursor executeQuery(StatementContext statement, FilterContext filterValues, int executionCapacity) throws Exception;

	void cancel(StatementContext statement) throws Exception;

	void addBatch(StatementContext statement, QueryPlan queryPlan) throws Exception;

	void addBatchRow(StatementContext statement, QueryPlan queryPlan, FilterContext filterValues) throws Exception;

	void clearBatch() throws Exception;

	int[] executeBatch() throws Exception;

	int getUpdateStatus(int statementIndex);

	Exception getBatchError(int statementIndex);

	int getBatchSize();
}
