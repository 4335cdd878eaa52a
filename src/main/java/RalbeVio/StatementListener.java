package RalbeVio;

// Receives the events of a StatementClient (StatementProxy forwards them here).
public interface StatementListener {
	void onText(int sequence, String text);

	void onNamedText(int sequence, String name);

	void onData(int sequence, String type, int size, byte [] data, boolean set, boolean download);

	void onNamedData(int sequence, String type, int size, byte [] data, boolean set, boolean download);

	void onReset();

	void onCodedText(int sequence, String text);

	void onStatus(String text, int nCookie, String expect);

	void onTriple(int cookie, String that_or__wc, String expect);

	void onQuad(int wc, int pc, int vc, int vl);

	void onVerify(byte [] name, String content, String objType, String objName, boolean [] flags);

	void onStatusText(String text);

	void onRange(String name, int start, int end);

	void onValue(String name, int value);
}
