package RalbeVio;

// The result a traced unit of work produces (TracedExecution); it carries nothing its callers read.
public class ResultChunk {
}
