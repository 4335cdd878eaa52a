package RalbeVio;

// The events a SessionClient reports to a SessionProxy.
public interface SessionEvents {
	void onStatus(String text, int nCookie, String expect);

	void onEntry(String cmd, String res, boolean status, long serial, String param);

	void onStart(int nCookie);

	void onMessage(int nSeq, String text);

	void onTrace(int nSeq, String text);

	void onVerify(byte [] name, String content, String objType, String objName, boolean [] flags);

	void onStatusText(String text);

	void onEnd(int nCookie);

	void onProgress(int nCol, long range, int lowCount, byte [] sig);
}
