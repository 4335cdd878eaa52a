/*
 * Connects an SshChannel to an optional SshChannelListener in the same way as the session adapter.
 * The constructor builds the channel with the adapter as its event sink and switches off
 * auto-detect, keep-alive and verbose output. Every event is then forwarded unchanged if a
 * listener exists, and transformString passes a setting to the channel's config method.
 */
package RalbeVio;

public class SshChannelAdapter implements SshChannelEvents {
   private SshChannel session = null;
   /**
    * Null means every event is discarded.
    */
   private SshChannelListener listener = null;

   public SshChannelAdapter() {
      this((SshChannelListener)null);
   }

   public SshChannelAdapter(SshChannelListener listener) {
      this(listener, (Object)null);
   }

   /**
    * A null owner makes the adapter itself the channel's owner.
    */
   public SshChannelAdapter(SshChannelListener listener, Object owner) {
      this.listener = listener;

      try {
         this.session = new SshChannel(this, owner == null ? this : owner);
         // configuring is raised only for the three setter calls and cleared afterwards whether or
         // not they threw.
         this.session.configuring = true;
         this.session.setAutoDetect(false);
         this.session.setKeepAlive(false);
         this.session.setVerbose(false);
      } catch (ComponentException e) {
         ;
      }

      this.session.configuring = false;
   }

   /**
    * Wraps the checked ComponentException from config in ComponentRuntimeException and returns the
    * config reply otherwise.
    */
   public String transformString(String setting) {
      try {
         return this.session.config(setting);
      } catch (ComponentException e) {
         throw new ComponentRuntimeException(e);
      }
   }

   @Override
   public void onConnected(String host, String address, int port, String info) {
      if (this.listener != null) {
         this.listener.onConnected(host, address, port, info);
      }

   }

   @Override
   public void onHeader(String name, String value, String detail) {
      if (this.listener != null) {
         this.listener.onHeader(name, value, detail);
      }

   }

   @Override
   public void onDisconnected() {
      if (this.listener != null) {
         this.listener.onDisconnected();
      }

   }

   @Override
   public void onRedirect(String host, String address, int port, String info) {
      if (this.listener != null) {
         this.listener.onRedirect(host, address, port, info);
      }

   }

   @Override
   public void onError(int code, String description) {
      if (this.listener != null) {
         this.listener.onError(code, description);
      }

   }

   @Override
   public void onMessage(String name, String text) {
      if (this.listener != null) {
         this.listener.onMessage(name, text);
      }

   }

   /**
    * user and password are forwarded exactly as received; this adapter never stores or alters
    * them.
    */
   @Override
   public void onCredentialRequest(String name, String user, String password, String detail) {
      if (this.listener != null) {
         this.listener.onCredentialRequest(name, user, password, detail);
      }

   }

   @Override
   public void onStatus(String name, String value, String detail) {
      if (this.listener != null) {
         this.listener.onStatus(name, value, detail);
      }

   }

   @Override
   public void onCommand(String name, String value, String detail) {
      if (this.listener != null) {
         this.listener.onCommand(name, value, detail);
      }

   }

   @Override
   public void onLog(String message) {
      if (this.listener != null) {
         this.listener.onLog(message);
      }

   }

   @Override
   public void onKeyInfo(String name, String user, String password, String detail) {
      if (this.listener != null) {
         this.listener.onKeyInfo(name, user, password, detail);
      }

   }

   /**
    * All certificate details go to the listener as they are; with no listener the certificate
    * event is ignored here.
    */
   @Override
   public void onCertificate(int code, String subject, int type, String issuer, String serial, String fingerprint, String encoded, int status) {
      if (this.listener != null) {
         this.listener.onCertificate(code, subject, type, issuer, serial, fingerprint, encoded, status);
      }

   }
}
