package RalbeVio;

/**
 * Receives error messages.
 */
public interface ErrorListener {

  /**
   * An error has been detected.
   *
   * @param errorCode error code
   * @param errorMessage Message corresponding to errorCode
   */
  public void onMessage(int errorCode, String errorMessage);

  /**
   * An error has been detected.
   *
   * @param errorCode error code
   * @param errorMessage Message corresponding to errorCode
   * @param detail additional message detail
   */
  public void onMessageDetailed(int errorCode, String errorMessage, String detail);

  /**
   * @param errorCode error code
   * @param errorMessage Message corresponding to errorCode
   */
  public void onWarning(int errorCode, String errorMessage);

}
