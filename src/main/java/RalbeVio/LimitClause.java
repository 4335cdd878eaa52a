/*
 * How a dialect writes LIMIT and OFFSET: whether the server takes an OFFSET.
 */
package RalbeVio;

public class LimitClause {
    public static final LimitClause defaultClause = new LimitClause();

    private boolean offsetSupported = true;

    public LimitClause copy() {
        LimitClause c = new LimitClause();
        c.offsetSupported = offsetSupported;
        return c;
    }

    public boolean isOffsetSupported() {
        return offsetSupported;
    }

    public void setOffsetSupported(boolean offsetSupported) {
        this.offsetSupported = offsetSupported;
    }
}
