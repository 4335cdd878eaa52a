/*
 * A named LIMIT/OFFSET style: the clause it writes.
 */
package RalbeVio;

public class LimitDialect implements Cloneable {
    private LimitClause clause;

    public LimitDialect(LimitClause clause) {
        this.clause = clause == null ? LimitClause.defaultClause.copy() : clause;
    }

    public String getName() {
        return "Default";
    }

    public LimitClause getClause() {
        return clause;
    }

    public void setClause(LimitClause clause) {
        this.clause = clause;
    }

    public LimitDialect copyLimit() {
        return new LimitDialect(clause.copy());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyLimit();
    }
}
