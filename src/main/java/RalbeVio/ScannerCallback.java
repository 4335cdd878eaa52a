/*
 * Receives what a SqlScanner meets: messages (a problem met in lenient mode), binary data, and one
 * event per token with its type (a Token constant), its text as written, its 0-based start, its
 * value, its unescaped value, the text written in its place, and the JDBC escape depth.
 */
package RalbeVio;

public interface ScannerCallback {
    void onMessage(int type, String text);

    void onData(byte[] data);

    void onEvent(int type, String originalText, int start, String value, String unescapedValue, String equivalentText,
        int parserContext);
}
