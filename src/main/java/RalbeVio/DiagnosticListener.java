/*
 * Callback interface whose methods each receive a differently shaped event payload; nothing here
 * defines behaviour, so each implementer decides how to handle every kind.
 */
package RalbeVio;

public interface DiagnosticListener {

  void onCode(int code);

  void onCodeText(int code, String value);

  void onFlags(int id, int value, boolean[] array);

  void onPair(String s, String s1);

  void onTriple(int a, String b, String c);

  void onRange(int start, long min, long max, int dtype);

  void onBlob(byte[] buf, String attr1, String attr2, String attr3, boolean[] extra);

  void onText(String value);

  void onAlert(int alert);

  void onData(int catalog, long id, int len, byte[] buf);
}
