/*
 * Creates an ArchiveEncryptor that reports its events back to this object, and relays each event
 * to an optional ArchiveEncryptorListener. The constructor builds the encryptor, applies defaults
 * while initializing is true, and then clears the flag. Events are dropped when no listener is
 * set.
 */
package RalbeVio;

public class ArchiveOptionsForwarder implements ArchiveEncryptorEvents {

  private ArchiveEncryptor encryptor;
  private ArchiveEncryptorListener listener;

  public ArchiveOptionsForwarder() {
    this(null);
  }

  public ArchiveOptionsForwarder(ArchiveEncryptorListener listener) {
    this(listener, null);
  }

  /**
   * A null parent is replaced by the forwarder itself.
   */
  public ArchiveOptionsForwarder(ArchiveEncryptorListener listener, Object parent) {
    encryptor = null;
    this.listener = null;
    this.listener = listener;
    try {
      encryptor = new ArchiveEncryptor(this, parent == null ? this : parent);
      encryptor.initializing = true;
      {
        encryptor.setEnabled(false);
        encryptor.setOverwrite(false);
        encryptor.setMode(0);
        encryptor.setRecursive(false);
        encryptor.setArchiveFormat("zip");
        encryptor.setEncrypted(false);
        encryptor.setEncryptionAlgorithm("AES128");
        encryptor.setPassword("");
        encryptor.setKey(new byte[0]);
        encryptor.setKeyId("");
        encryptor.setInitVector(new byte[0]);
        encryptor.setSigned(false);
        encryptor.setHashAlgorithm("SHA256");
      }
    } catch (ComponentException e) {
    }
    encryptor.initializing = false;
  }

  /**
   * Delegates to the encryptor and wraps any ComponentException in SparkSqlException.
   */
  public String decodeString(String s) {
    try {
      return encryptor.decodeString(s);
    } catch (ComponentException e) {
      throw new SparkSqlException(e);
    }
  }

  @Override
  public void onError(int code, String description) {
    if (listener != null) listener.onError(code, description);
  }


  @Override
  public void onSignerDetails(String subject, String organization, String description, String[] varargs) {
    if (listener != null) listener.onSignerDetails(subject, organization, description, varargs);
  }


  /**
   * The cancel array is forwarded by reference, so a value the listener stores in it is visible to
   * the encryptor after this returns.
   */
  @Override
  public void onProgress(long position, int count, int percent, boolean cancel[]) {
    if (listener != null) listener.onProgress(position, count, percent, cancel);
  }


  @Override
  public void onSignature(String signature, String description, String organization) {
    if (listener != null) listener.onSignature(signature, description, organization);
  }


  @Override
  public void onSignatureDetails(String sig_subject, String sig_description, String sig_organization, String sig_location) {
    if (listener != null) listener.onSignatureDetails(sig_subject, sig_description, sig_organization, sig_location);
  }


  @Override
  public void onLog(String message) {
    if (listener != null) listener.onLog(message);
  }


  @Override
  public void onFileStatus(String name, String path, int status) {
    if (listener != null) listener.onFileStatus(name, path, status);
  }
}
