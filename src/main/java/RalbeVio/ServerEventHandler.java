/*
 * Callbacks for server-side events: frames, counts, names, blocks, errors, payloads, messages,
 * status, session details and notices. The interface defines no order among these events and
 * returns nothing to the caller.
 */
package RalbeVio;

// Callback interface for server events.

public interface ServerEventHandler
{

    void onFrame(int type, long streamId, int flags, byte[] data);

    void onCount(int count);

    void onName(String text);

    void onBlock(byte[] hash, String version, String release, String build,
                          boolean[] status);

    void onError(int error, String message);

    void onPayload(String fileName, byte[] payload);

    void onMessage(int priority, String line);

    void onStatus(int status);

    void onSession(String key, String value, boolean transferWasZipped,
                            long transferBurnTime, String userAgent);

    void onNotice(String type, int code, String message);
}
