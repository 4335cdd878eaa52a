/*
 * One statement run as a task (so a caller can run it on another thread and wait with a timeout):
 * call() runs onStart, execute and postProcess in that order.
 */
package RalbeVio;

import java.util.concurrent.Callable;

abstract class BaseTask implements Callable<ResultCursor> {
   protected QueryExecutor session;
   protected QueryPlan statement;
   protected FilterContext arguments;
   protected StatementContext request;
   /** The execution capacity handed to the provider (rows it may fetch at once). */
   protected int mode;

   protected abstract void onStart() throws Exception;

   protected abstract ResultCursor postProcess(ResultCursor data) throws Exception;

   public abstract ResultCursor execute() throws Exception;

   protected QueryExecutor getSession() {
      return session;
   }

   protected StatementContext createRequest(QueryExecutor session, ExecRequest options) throws Exception {
      return session.createExecution(options);
   }

   @Override
   public ResultCursor call() throws Exception {
      onStart();
      return postProcess(execute());
   }
}
