/*
 * EXISTS (query).
 */
package RalbeVio;

public class ExistsCondition extends Expression {
    private final QueryNode query;

    public ExistsCondition(QueryNode query) {
        this.query = query;
    }

    public QueryNode getQuery() { return query; }
}
