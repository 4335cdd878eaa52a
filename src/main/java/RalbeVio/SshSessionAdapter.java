/*
 * Bridges an SshClient to an optional SshClientListener. The constructor builds the client with
 * this adapter as its event sink and applies a fixed set of defaults. From then on, every callback
 * the client raises arrives here and is forwarded unchanged to the listener, or silently dropped
 * when there is none. transformString is the way shown to reach the client afterwards: it passes a
 * text setting to the client's config call.
 */
package RalbeVio;

public class SshSessionAdapter implements SshClientEvents {
   /**
    * Created once in the constructor and kept for the adapter's lifetime; every transformString
    * call goes to this client.
    */
   private SftpClient session = null;
   /**
    * May be null; every event method checks it before forwarding, so an adapter without a listener
    * quietly ignores all events.
    */
   private SshClientListener listener = null;

   /**
    * Equivalent to passing a null listener and a null owner, so the client's owner ends up being
    * the adapter itself.
    */
   public SshSessionAdapter() {
      this((SshClientListener)null);
   }

   public SshSessionAdapter(SshClientListener listener) {
      this(listener, (Object)null);
   }

   /**
    * When owner is null the adapter passes itself as the client's owner, so the client never
    * receives a null owner from here.
    */
   public SshSessionAdapter(SshClientListener listener, Object owner) {
      this.listener = listener;

      try {
         this.session = new SftpClient(this, owner == null ? this : owner);
         // configuring stays true while the defaults below are applied, and it is cleared after
         // the try block whether or not a setter threw.
         this.session.configuring = true;
         this.session.setAutoDetect(false);
         // Authentication modes, compression algorithms and encryption algorithms are each given
         // as one comma-separated string.
         this.session.setAuthModes("password,publickey");
         this.session.setTimeout(60);
         // Host and user start as empty strings, port as 22 and timeout as 60; later configuration
         // replaces them.
         this.session.setHost("");
         this.session.setPort(22);
         this.session.setUser("");
         this.session.setCompressionAlgorithms("none,zlib");
         this.session.setEncryptionAlgorithms("aes256-ctr,aes192-ctr,aes128-ctr,3des-ctr,aes256-gcm@openssh.com,aes128-gcm@openssh.com,chacha20-poly1305@openssh.com");
      } catch (ComponentException e) {
         ;
      }

      this.session.configuring = false;
   }

   /**
    * Hands the setting text to the client's config method and returns its reply. A checked
    * ComponentException is rethrown wrapped in ComponentRuntimeException, so callers need no
    * throws clause.
    */
   public String transformString(String setting) {
      try {
         return this.session.config(setting);
      } catch (ComponentException e) {
         throw new ComponentRuntimeException(e);
      }
   }

   /**
    * codes, names, values and descriptions reach the listener as the same array references the
    * client supplied, with no copying or length checks.
    */
   @Override
   public void onEntryList(String name, int code, String text, int[] codes, String[] names, String[] values, String[] descriptions) {
      if (this.listener != null) {
         this.listener.onEntryList(name, code, text, codes, names, values, descriptions);
      }

   }

   @Override
   public void onFlags(String name, int code, boolean[] flags) {
      if (this.listener != null) {
         this.listener.onFlags(name, code, flags);
      }

   }

   /**
    * result is forwarded as the same int[] reference, so any value the listener writes into it is
    * visible to the client once this call returns.
    */
   @Override
   public void onFileInfo(String name, String path, String owner, int type, long size, String user, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int linkCount, String longName, boolean directory, int[] result) {
      if (this.listener != null) {
         this.listener.onFileInfo(name, path, owner, type, size, user, group, permissions, accessTime, createTime, modifyTime, flags, linkCount, longName, directory, result);
      }

   }

   @Override
   public void onOperationStart(String name, String path, String target, boolean directory, int[] result) {
      if (this.listener != null) {
         this.listener.onOperationStart(name, path, target, directory, result);
      }

   }

   @Override
   public void onOperationEnd(String name, String path, String target, boolean directory, int[] result) {
      if (this.listener != null) {
         this.listener.onOperationEnd(name, path, target, directory, result);
      }

   }

   @Override
   public void onStatus(String name, int code, String text) {
      if (this.listener != null) {
         this.listener.onStatus(name, code, text);
      }

   }

   /**
    * Errors are only forwarded here and never raised as exceptions; without a listener an error
    * report is lost.
    */
   @Override
   public void onError(String name, int code, String text) {
      if (this.listener != null) {
         this.listener.onError(name, code, text);
      }

   }

   @Override
   public void onRename(String name, String path, String oldPath, String newPath, int[] result) {
      if (this.listener != null) {
         this.listener.onRename(name, path, oldPath, newPath, result);
      }

   }

   @Override
   public void onFileDetails(String name, String path, String owner, int type, int index, int count, long size, String user, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int linkCount, String longName, String[] extensions, boolean directory, int[] result) {
      if (this.listener != null) {
         this.listener.onFileDetails(name, path, owner, type, index, count, size, user, group, permissions, accessTime, createTime, modifyTime, flags, linkCount, longName, extensions, directory, result);
      }

   }

   /**
    * bytes and percent pass through untouched, and result is shared with the listener just as in
    * the other result-carrying events.
    */
   @Override
   public void onProgress(String name, String path, String target, long bytes, int percent, int[] result) {
      if (this.listener != null) {
         this.listener.onProgress(name, path, target, bytes, percent, result);
      }

   }

   @Override
   public void onOperationCancel(String name, String path, String target, boolean directory, int[] result) {
      if (this.listener != null) {
         this.listener.onOperationCancel(name, path, target, directory, result);
      }

   }

   @Override
   public void onLink(String name, String path, String linkPath, String target, int type, boolean directory, int[] result) {
      if (this.listener != null) {
         this.listener.onLink(name, path, linkPath, target, type, directory, result);
      }

   }

   @Override
   public void onTransferComplete(String name, String path, String target, long bytes, boolean directory, int[] result) {
      if (this.listener != null) {
         this.listener.onTransferComplete(name, path, target, bytes, directory, result);
      }

   }

   /**
    * Forwards one batch of entries, described by count and the parallel per-entry arrays, together
    * with the results array, all without copying or checking that the lengths agree.
    */
   @Override
   public void onFileInfoBatch(String name, String path, String owner, int count, int[] types, long[] sizes, String[] users, String[] groups, int[] permissions, long[] accessTimes, long[] createTimes, long[] modifyTimes, int[] flags, int[] linkCounts, String[] longNames, int[] results) {
      if (this.listener != null) {
         this.listener.onFileInfoBatch(name, path, owner, count, types, sizes, users, groups, permissions, accessTimes, createTimes, modifyTimes, flags, linkCounts, longNames, results);
      }

   }

   @Override
   public void onLog(String name, int level, String message, String detail) {
      if (this.listener != null) {
         this.listener.onLog(name, level, message, detail);
      }

   }

   @Override
   public void onAttributes(String name, String path, String target, int count, String[] names, int[] result) {
      if (this.listener != null) {
         this.listener.onAttributes(name, path, target, count, names, result);
      }

   }

   @Override
   public void onDirectoryInfo(String name, String path, String owner, int type, long size, String user, String group, int permissions, long accessTime, long createTime, long modifyTime, int flags, int linkCount, String longName, boolean directory, int[] result) {
      if (this.listener != null) {
         this.listener.onDirectoryInfo(name, path, owner, type, size, user, group, permissions, accessTime, createTime, modifyTime, flags, linkCount, longName, directory, result);
      }

   }

   @Override
   public void onMessage(String name, String text) {
      if (this.listener != null) {
         this.listener.onMessage(name, text);
      }

   }

   /**
    * accepted and remembered are boolean arrays passed by reference, so the listener's answer
    * written into them reaches the client. With no listener they stay as the client filled them.
    */
   @Override
   public void onServerAuthentication(String name, String host, String fingerprint, String algorithm, String subject, boolean[] accepted, boolean[] remembered, String[] keys, String[] values, String status) {
      if (this.listener != null) {
         this.listener.onServerAuthentication(name, host, fingerprint, algorithm, subject, accepted, remembered, keys, values, status);
      }

   }
}
