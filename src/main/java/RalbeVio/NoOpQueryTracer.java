package RalbeVio;

// The tracer that records nothing: TracedExecution runs the work without reporting to it.
public class NoOpQueryTracer implements QueryTracer {
	@Override
	public void onFinish(Exception error, ResultChunk result) {
	}
}
