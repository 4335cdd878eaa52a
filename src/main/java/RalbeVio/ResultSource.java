package RalbeVio;

// Where a ResultBase reads its rows from; its callers call no member of it.
public interface ResultSource {
}
