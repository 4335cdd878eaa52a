/*
 * Wraps a SessionClient in both directions. Outgoing calls go through executeStatement,
 * executeWithArgs and queryValue, and the client's callbacks come back through the notify methods,
 * each of which passes its arguments unchanged to an optional SessionListener. Checked
 * ServiceExceptions from the client are rethrown as SparkSqlException. Because these methods
 * declare no throws clause, that exception is unchecked, so callers see unchecked failures.
 */
package RalbeVio;

public class EventForwarder implements SessionCallbacks {
   private SessionClient client = null;
   private SessionListener listener = null;

   public EventForwarder() {
      this(null);
   }

   public EventForwarder(SessionListener listener) {
      this(listener, null);
   }

   /**
    * The client gets this forwarder as its callback target, and the given owner or, when owner is
    * null, this forwarder. The settings are applied while configuring is true, and the flag is
    * cleared afterwards even if a setter threw. A ServiceException during setup is swallowed, and
    * any settings after the failing one are then not applied.
    */
   public EventForwarder(SessionListener listener, Object owner) {
      this.listener = listener;

      try {
         this.client = new SessionClient(this, owner == null?this:owner);
         this.client.configuring = true;
         this.client.setTraceEnabled(false);
         this.client.setTraceLevel(0);
         this.client.setSslEnabled(false);
         this.client.setCertificateFile("");
         this.client.setProxyPort(0);
         this.client.setAuthMode(1);
         this.client.setKeyFile("");
         this.client.setHashAlgorithm("SHA256");
         this.client.setLoginTimeout(0);
         this.client.setRetryCount(3);
         this.client.setTimeoutSeconds(60);
         this.client.setServerName("");
      } catch (ServiceException e) {
      }

      this.client.configuring = false;
   }

   public void executeStatement(String statement) {
      try {
         this.client.execute(new ExecuteRequest(statement));
      } catch (ServiceException e) {
         throw new SparkSqlException(e);
      }
   }

   public void executeWithArgs(int code, String first, String second, String third) {
      try {
         this.client.execute(new ExecuteRequest(code, first, second, third));
      } catch (ServiceException e) {
         throw new SparkSqlException(e);
      }
   }

   public String queryValue(String key) {
      try {
         return this.client.queryValue(key);
      } catch (ServiceException e) {
         throw new SparkSqlException(e);
      }
   }

   /**
    * With no listener every notification is dropped silently; the same null check guards each
    * forwarding method below.
    */
   @Override
   public void notifyStatus(String source, int code, String message) {
      if(this.listener != null) {
         this.listener.onStatus(source, code, message);
      }

   }

   @Override
   public void notifyCode(int code) {
      if(this.listener != null) {
         this.listener.onCode(code);
      }

   }

   @Override
   public void notifyMessage(int code, String message) {
      if(this.listener != null) {
         this.listener.onMessage(code, message);
      }

   }

   @Override
   public void notifyPair(String first, String second) {
      if(this.listener != null) {
         this.listener.onPair(first, second);
      }

   }

   @Override
   public void notifyIndexed(int code, String message, int index) {
      if(this.listener != null) {
         this.listener.onIndexed(code, message, index);
      }

   }

   @Override
   public void notifyNamed(int code, String name) {
      if(this.listener != null) {
         this.listener.onNamed(code, name);
      }

   }

   @Override
   public void notifyBlob(byte[] data, String first, String second, String third, boolean[] flags) {
      if(this.listener != null) {
         this.listener.onBlob(data, first, second, third, flags);
      }

   }

   @Override
   public void notifyText(String text) {
      if(this.listener != null) {
         this.listener.onText(text);
      }

   }

   @Override
   public void notifyLevel(int level) {
      if(this.listener != null) {
         this.listener.onLevel(level);
      }

   }

   @Override
   public void notifyData(int code, long position, int length, byte[] data, boolean last) {
      if(this.listener != null) {
         this.listener.onData(code, position, length, data, last);
      }

   }
}
