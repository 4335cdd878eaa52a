/*
 * The values an expression is bound to while the driver evaluates it on rows; slot 0 holds the
 * value of the current row.
 */
package RalbeVio;

public final class ExpressionBinding {
    private final Object[] entries = new Object[1];

    public Object[] getEntries() {
        return entries;
    }
}
