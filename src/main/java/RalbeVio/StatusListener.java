package RalbeVio;

/**
 * Anything implements this interface can receive a status update.
 */
public interface StatusListener
{
	/**
	 * This callback method will be called if the status changes.
	 * 
	 * @param status the status code.
	 * @param notice the status message.
	 */
	void reportStatus(int status, String notice);
}
