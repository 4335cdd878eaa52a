/*
 * Marker interface that adds nothing to Handler.
 */
package RalbeVio;

public interface RemotingHandler extends Handler
{
}
