package RalbeVio;

/**
 * Runs a unit of work and reports its outcome to a {@link QueryTracer}.
 */
public final class TracedExecution {

    /** A unit of work that may throw. */
    public interface Work {
        ResultChunk execute() throws Exception;
    }

    /**
     * Runs {@code work} and reports its outcome to {@code tracer}.
     *
     * @param tracer the tracer that receives the outcome
     * @param work   the work to execute
     * @return the produced {@link ResultChunk}
     */
    public static ResultChunk run(QueryTracer tracer, Work work) throws Exception {
        return run(tracer, null, work);
    }

    /**
     * Runs {@code work} and afterwards passes the thrown exception (or null)
     * and the produced result (or {@code ch} if the work failed) to
     * {@code tracer}.
     *
     * @param tracer the tracer that receives the outcome
     * @param ch     the result reported if the work does not produce one
     * @param work   the work to execute
     * @return the produced {@link ResultChunk}
     */
    public static ResultChunk run(QueryTracer tracer, ResultChunk ch, Work work) throws Exception {
        // A no-op tracer gets no report.
        if (tracer instanceof NoOpQueryTracer) {
            return work.execute();
        }
        // Starts as ch so the tracer still receives ch when the work throws before returning.
        ResultChunk created = ch;
        Exception error = null;
        try {
            created = work.execute();
            return created;
        } catch (Exception e) {
            error = e;
            // Rethrown unchanged to the caller; the finally block reports it first.
            throw e;
        } finally {
            // Runs on both the success and failure paths, so every traced run reports once.
            tracer.onFinish(error, created);
        }
    }

}
