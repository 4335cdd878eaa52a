package RalbeVio;

// Receives the outcome of a traced unit of work (TracedExecution): the exception it threw or null, and its result.
public interface QueryTracer {
	void onFinish(Exception error, ResultChunk result);
}
