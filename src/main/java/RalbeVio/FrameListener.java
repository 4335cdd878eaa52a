package RalbeVio;

/**
 * Callback interface that extends BaseListener with one method per kind of reported item, carrying
 * names, codes, counts, ranges, text or data chunks. The data callbacks also say whether a chunk
 * is the first or the last.
 */
public interface FrameListener extends BaseListener {
	void onReset();
	void onCount(String name, int count);
	void onPair(String name, int value, String text);
	void onRange(String name, int start, int end);
	void onText(int code, String text);
	void onTriple(int code, String first, String second);
	void onData(int code, String name, int length, byte[] data, boolean first, boolean last);
	void onQuad(int first, int second, int third, int fourth);
	void onNamedText(int code, String name);
	void onNamedData(int code, String name, int length, byte[] data, boolean first, boolean last);
	void onCodedText(int code, String text);
}
