/*
 * Extends ProgressHandler with a callback that takes an integer event type.
 */
package RalbeVio;

public interface ProgressListener extends ProgressHandler {

	void onEvent(int eventType);
}
