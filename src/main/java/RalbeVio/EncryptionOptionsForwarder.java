/*
 * Creates a MessageEncryptor that reports events back to this object, and relays each event to an
 * optional MessageEncryptorListener. The constructor applies defaults while initializing is true
 * and then clears the flag; events are dropped when no listener is set.
 */
package RalbeVio;

public class EncryptionOptionsForwarder implements MessageEncryptorEvents {

  private MessageEncryptor encryptor;
  private MessageEncryptorListener listener;

  public EncryptionOptionsForwarder() {
    this(null);
  }

  public EncryptionOptionsForwarder(MessageEncryptorListener listener) {
    this(listener, null);
  }

  /**
   * A null parent is replaced by the forwarder itself.
   */
  public EncryptionOptionsForwarder(MessageEncryptorListener listener, Object parent) {
    encryptor = null;
    this.listener = null;
    this.listener = listener;
    try {
      encryptor = new MessageEncryptor(this, parent == null ? this : parent);
      encryptor.initializing = true;
      {
        encryptor.setEnabled(false);
        encryptor.setEncryptionAlgorithm("3DES");
        encryptor.setHashAlgorithm("sha256");
        encryptor.setDigestAlgorithm("sha-256");
        encryptor.setKeyId("");
        encryptor.setMode(0);
        encryptor.setPassword("");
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
  public void onHeader(String name, String value) {
    if (listener != null) listener.onHeader(name, value);
  }


  @Override
  public void onSignature(String signature, String description, String organization, String type) {
    if (listener != null) listener.onSignature(signature, description, organization, type);
  }


  @Override
  public void onKeyData(String name, String algorithm, String keyId, byte data[]) {
    if (listener != null) listener.onKeyData(name, algorithm, keyId, data);
  }


  /**
   * The accept array is forwarded by reference, so the listener's choice stored in it reaches the
   * encryptor.
   */
  @Override
  public void onSelection(String name, String options[], String selected, boolean accept[]) {
    if (listener != null) listener.onSelection(name, options, selected, accept);
  }
}
