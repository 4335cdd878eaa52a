package RalbeVio;

// Receives a session's log lines: level (0 errors, 1-2 information), connection id, message.
interface LogListener {
	void log(int level, String id, String message);
}
