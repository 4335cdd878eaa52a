package RalbeVio;

/**
 * A statement that result sets of the provider framework are opened for.
 */
public interface SqlStatement {
}
