package RalbeVio;

/**
 * A source (table) that a result set reads from.
 */
public interface QueryRef {
}
