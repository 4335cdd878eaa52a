/*
 * A query used as a value: a scalar subquery or the right side of IN.
 */
package RalbeVio;

public class SubQuery extends Expression {
    private final QueryNode query;

    public SubQuery(QueryNode query) {
        this.query = query;
    }

    public QueryNode getQuery() { return query; }
}
