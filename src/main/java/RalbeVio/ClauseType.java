/*
 * The clauses of a query that a ClauseSource reports.
 */
package RalbeVio;

public enum ClauseType {
    Union, SubSelect, Join, Where, Grouping, Having, OrderBy, Limit, Offset
}
