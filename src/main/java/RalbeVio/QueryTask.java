package RalbeVio;

/*
 * A query run as a task: the provider opens an execution for the plan and its parameters and runs it.
 */
class QueryTask extends BaseTask {
   QueryTask(QueryExecutor session, QueryPlan statement, FilterContext arguments, int mode) {
      this.session = session;
      this.statement = statement;
      this.arguments = arguments;
      this.mode = mode;
   }

   @Override
   protected void onStart() throws Exception {
   }

   @Override
   protected ResultCursor postProcess(final ResultCursor _data) throws Exception {
      return _data;
   }

   @Override
   public ResultCursor execute() throws Exception {
      request = createRequest(getSession(), new ExecRequest(statement, arguments, null, null));
      return getSession().executeQuery(request, arguments, mode);
   }
}
