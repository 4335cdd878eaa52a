package RalbeVio;

public interface ProgressListener {

	void onEvent(int eventType);
}
