package RalbeVio;

class QueryTask extends BaseTask {
   @Override
   protected void onStart() throws Exception {
   }

   @Override
   protected QueryResult postProcess(final QueryResult _data) throws Exception {
      return _data;
   }

   @Override
   public QueryResult execute() throws Exception {
      request = createRequest(getSession(), new QueryOptions(statement, arguments, null, null));
      return getSession().query(request, mode, timeout);
   }
}
