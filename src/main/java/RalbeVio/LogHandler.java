package RalbeVio;

// Receives log lines: a category and a message.
public interface LogHandler {
	void log(String category, String message);
}
