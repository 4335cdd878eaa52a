/*
 * Callback interface through which a producer reports events of several shapes: a code alone or
 * with text, flags or strings, a numeric range, a byte blob, plain text and single flags.
 */
package RalbeVio;

public interface EventSink {
  void handleCode(int code);

  void handleCodeAndText(int code, String text);

  void handleCodeFlags(int code, int value, boolean[] flags);

  void handlePair(String first, String second);

  void handleTriple(int code, String first, String second);

  void handleRange(int code, long start, long end, int count);

  void handleBlob(byte[] data, String first, String second, String third, boolean[] flags);

  void handleText(String text);

  void handleFlag(int flag);

  void handleMixed(int code, long value, int count, byte[] data);
}
