package RalbeVio;

// Receives the progress of a StatementRunner2.
public interface ProgressListener2 {
	void onProgress(int line, String message);
}
