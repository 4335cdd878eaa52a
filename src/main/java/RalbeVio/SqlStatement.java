package RalbeVio;

/**
 * A statement that result sets of the provider framework are opened for: getQuery is its parsed text.
 */
public interface SqlStatement {
	QueryPlan getQuery();
}
