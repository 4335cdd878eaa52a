/*
 * Callbacks for client-side events: records, status, messages, fault details, key-value pairs,
 * flag arrays, ranges, blocks, names, counts and frames. onBlock, onName, onCount and onFrame have
 * the same signatures as in ServerEventHandler, so one class can implement both interfaces.
 */
package RalbeVio;

// Callback interface for client events.

public interface ClientEventHandler
{

    void onRecord(int nRow, String truncated, String h, long nbits,
                      String duration, String watch,
                      String battery);

    void onStatus(int field);

    void onMessage(int code, String text);

    void onDetail(int code, String fault_code, String fault_string);

    void onPair(String stype, String sval);

    void onFlags(int len, int index, boolean[] flags);

    void onRange(int len, long start, long finish, int count);

    void onBlock(byte[] hash, String version, String release, String build,
                          boolean[] status);

    void onName(String name);

    void onCount(int count);

    void onFrame(int type, long streamId, int flags, byte[] data);
}
