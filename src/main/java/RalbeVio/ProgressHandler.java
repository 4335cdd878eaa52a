package RalbeVio;

// The progress events a SessionEngine reports.
public interface ProgressHandler {
	void onMessage(int code, String message);

	void onProgress(long amount, int percent);
}
