/*
 * Options for QueryPlan.parse; the parser has none yet, so callers pass null.
 */
package RalbeVio;

public final class StatementOptions {
}
