/*
 * Runs a wrapped RetryableRequest and reruns it when it throws MetaDataException, sleeping between
 * tries with a doubling wait. Each caught error goes through handleException, which invalidates
 * the connection where needed and then rethrows, returns null for an immediate rerun, or returns
 * an error that shouldRetry weighs against the retry limit. The counters and the collected errors
 * carry over between calls; a success resets the counters and clears the list, and execute
 * rethrows a remaining recorded error once the loop ends.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class RequestRetryHandler implements RetryableRequest {
   private PropertySource target;
   /**
    * Retries granted so far, raised by recordError and compared with maxRetries.
    */
   private int attempts;
   /**
    * Milliseconds to sleep before the next retry.
    */
   private int currentWait;
   private int maxRetries;
   private int maxWait;
   /**
    * Transaction errors seen by handleException; the second one is rethrown.
    */
   private int failures;
   protected RetryableRequest delegate;
   /**
    * Errors of the current run of failures, cleared after a success; getErrors returns this same
    * list.
    */
   private List<MetaDataException> errors;

   public RequestRetryHandler(PropertySource target, RetryableRequest delegate) {
      this(target, delegate, getRetryWait(target), getMaxRetries(target));
   }

   public RequestRetryHandler(PropertySource target, RetryableRequest delegate, int currentWait, int maxRetries) {
      // maxWait -1 leaves the wait uncapped, since shouldRetry caps it only when maxWait is
      // positive.
      this(target, delegate, currentWait, maxRetries, -1);
   }

   public RequestRetryHandler(PropertySource target, RetryableRequest delegate, int currentWait, int maxRetries, int maxWait) {
      this.target = target;
      this.delegate = delegate;
      this.errors = new ArrayList();
      this.attempts = 0;
      this.currentWait = currentWait;
      this.maxRetries = maxRetries;
      this.maxWait = maxWait;
      this.failures = 0;
   }

   /**
    * On interrupt the sleep ends early, the exception is logged and the interrupt flag is set
    * again so later code can see it.
    */
   protected void sleep(int mSecs) {
      try {
         Thread.sleep((long)mSecs);
      } catch (InterruptedException e) {
         ErrorLog.log(e);
         Thread.currentThread().interrupt();
      }

   }

   /**
    * Only a Connection2 target yields a handle; for others it is null and the invalidate steps are
    * skipped.
    */
   protected ConnectionHandle getConnection() throws Exception {
      return !(this.target instanceof Connection2)
              ?null
              :new ConnectionDelegate((Connection2)this.target);
   }

   /**
    * changed is true on the list path, where the request is rerun through resetRequest before the
    * failure is counted. A null return makes the caller loop again at once, without sleeping or
    * counting an attempt; a returned error goes on to shouldRetry.
    */
   private MetaDataException handleException(MetaDataException error, boolean changed) throws Exception {
      if (ExceptionFactory.isConnectionError(error)) {
         // A lost transport or session (what canRecover reopens on): the retry runs on a new session.
         ConnectionHandle connection = this.getConnection();
         if (connection != null) {
            connection.invalidate();
         }
         return error;
      } else {
         MetaDataException txn = ExceptionFactory.asTransactionError(error);
         boolean data = ExceptionFactory.isDataError(txn);
         if (data) {
            ConnectionHandle connection = this.getConnection();
            if (connection != null) {
               connection.invalidate();
            }
         }

         if (txn != null) {
            if (changed) {
               this.resetRequest();
            }

            ++this.failures;
            if (this.failures >= 2) {
               // On the non-list path a data error is rethrown with its data cause removed by
               // stripDataCause.
               throw data && !changed?ExceptionFactory.stripDataCause(error):error;
            } else {
               return null;
            }
         } else {
            MetaDataException connectionError = ExceptionFactory.asConnectionError(error);
            if (connectionError != null) {
               if (ExceptionFactory.isFlagged(connectionError)) {
                  throw connectionError;
               } else {
                  return connectionError;
               }
            } else {
               throw error;
            }
         }
      }
   }

   /**
    * With a 2000 ms wait, a detail of -1 and maxWait 5000, the sleeps are 2000, 4000 and 5000 ms.
    * A positive error number replaces the retry limit and a positive detail replaces the wait
    * without doubling; a detail of 0 keeps the wait unchanged.
    */
   private boolean shouldRetry(MetaDataException error) throws Exception {
      int maxRetriesOverride;
      if ((maxRetriesOverride = ExceptionFactory.getErrorNumber(error)) > 0) {
         this.maxRetries = maxRetriesOverride;
      }

      // With maxRetries 4, attempts 0 to 3 lead to a retry and the fifth error reaching this point
      // ends the loop; every collected error is then replaced by a RetryException marked
      // exhausted.
      if (this.attempts >= this.maxRetries) {
         this.errors.add(error);
         for(int i = 0; i < this.errors.size(); ++i) {
            RetryException me = ExceptionFactory.toRetryException((Throwable)((Exception)this.errors.get(i)));
            me.setExhausted(true);
            this.errors.set(i, me);
         }

         return false;
      } else {
         int retryOverride = ExceptionFactory.getErrorDetail(error);
         if (retryOverride > 0) {
            this.currentWait = retryOverride;
         }

         this.sleep(this.currentWait);
         if (retryOverride < 0) {
            this.currentWait *= 2;
            if (this.maxWait > 0) {
               this.currentWait = Math.min(this.currentWait, this.maxWait);
            }
         }

         return true;
      }
   }

   /**
    * first picks the earliest recorded error, otherwise the latest; a connection error is thrown
    * with its connection cause stripped. Nothing is thrown when the list is empty, as after a
    * success.
    */
   private void throwLastError(boolean first) throws MetaDataException {
      if (this.errors.size() == 0) {
         return;
      }

      MetaDataException error =  first ? this.errors.get(0) : this.errors.get(this.errors.size() - 1);
      MetaDataException connection = ExceptionFactory.asConnectionError(error);
      if (connection != null) {
         error = ExceptionFactory.stripConnectionCause(error);
      }
      throw error;
   }

   /**
    * Failures escaping the loop are converted by toMetaDataException; otherwise execute(true)
    * rethrows the latest recorded error and execute(false) the first.
    */
   public void execute(boolean last) throws MetaDataException {
      try {
         this.retryLoop();
      } catch (Exception e) {
         throw ExceptionFactory.toMetaDataException(e);
      }

      this.throwLastError(!last);
   }

   @Override
   public void retryLoop() throws Exception {
      boolean success = false;

      while(!this.isGiveUp()) {
         try {
            this.delegate.retryLoop();
            success = true;
            // A success resets the counters and restores the configured wait, so a later failure
            // starts again from the first attempt.
            this.attempts = 0;
            this.currentWait = getRetryWait(this.target);
            this.failures = 0;
         } catch (MetaDataException e) {
            // A null result reruns the delegate at once; after a success or a refused retry the
            // loop reaches break.
            MetaDataException error = this.handleException(e, false);
            if (error == null) {
               continue;
            }

            if (this.shouldRetry(error)) {
               this.recordError(error);
               continue;
            }
         }

         break;
      }

      if (success) {
         this.errors.clear();
      }

   }

   /**
    * Reruns the delegate's retryLoop; the list path calls it before trying the list again.
    */
   public void resetRequest() throws Exception {
      this.delegate.retryLoop();
   }

   @Override
   public List<?> retryForList() throws Exception {
      List list = null;
      boolean success = false;

      while(!this.isGiveUp()) {
         try {
            list = this.delegate.retryForList();
            success = true;
            this.attempts = 0;
            this.failures = 0;
            this.currentWait = getRetryWait(this.target);
         } catch (MetaDataException e) {
            MetaDataException error = this.handleException(e, true);
            if (error == null) {
               continue;
            }

            if (this.shouldRetry(error)) {
               this.recordError(error);
               // Besides recording the error, the list path reruns the request before its next
               // try.
               this.resetRequest();
               continue;
            }
         }

         break;
      }

      if (success) {
         this.errors.clear();
      }

      return list;
   }

   public List<MetaDataException> getErrors() {
      return this.errors;
   }

   private boolean isGiveUp() {
      // Ends both loops once failures pass 2 or attempts pass maxRetries.
      return this.failures > 2?true:this.attempts > this.maxRetries;
   }

   private void recordError(MetaDataException error) {
      // Logs at level 2 only for a Connection2 target, e.g. "attempt number [1]" after the first
      // retry.
      ++this.attempts;
      this.errors.add(error);
      if (this.target instanceof Connection2) {
         ((Connection2)this.target).log(2,
                 LogCategory.GENERAL,
                 Messages.format("Retrying the request attempt number [{0}] after finding error: {1}",
                         new Object[]{Integer.valueOf(this.attempts), PropertyUtils.describe(error)}));
      }

   }

   /**
    * Reads RetryWaitTime from the target with -1 as the default; a negative result or a
    * MetaDataException falls back to the global setting when that is not negative, else to 2000
    * ms.
    */
   public static int getRetryWait(PropertySource target) {
      int retryWait = 0;

      try {
         retryWait = PropertyUtils.parseInt(target.getProperty("RetryWaitTime"),-1);
      } catch (MetaDataException e) {
         retryWait = -1;
      }

      if (retryWait <= -1) {
         retryWait = SparkSqlConfig.settings.getInt(ConnectionProperty.RetryWaitTime)
                 > -1?SparkSqlConfig.settings.getInt(ConnectionProperty.RetryWaitTime):2000;
      }

      return retryWait;
   }

   /**
    * Same lookup for MaximumRequestRetries, ending in a default of 4.
    */
   public static int getMaxRetries(PropertySource target) {
      int maxRetries = 0;

      try{
         maxRetries = PropertyUtils.parseInt(target.getProperty("MaximumRequestRetries"), -1);
      } catch (MetaDataException e) {
         maxRetries = -1;
      }

      if (maxRetries <= -1) {
         maxRetries = SparkSqlConfig.settings.getInt(ConnectionProperty.MaximumRequestRetries)
                 > -1?SparkSqlConfig.settings.getInt(ConnectionProperty.MaximumRequestRetries):4;
      }

      return maxRetries;
   }

}
