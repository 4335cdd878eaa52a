/*
 * Abstract context given to a user-defined function while it runs, exposing the current row, its
 * columns, its input and output types, its definition and a session. Subclasses supply the row and
 * the metadata; the session is the only state this class keeps itself.
 */
package RalbeVio;

/**
 * Context for user defined function evaluation.
 */
public
abstract class EvalContext
{
    /** The session associated to this function evaluation. */
    private Connection2 session;

    /**
     * Specifies whether the context is ready to be used.
     */
    public abstract boolean isReady();

    /**
     * Returns the named value of the current row.
     *
     * @return Null if there is no current row.
     */
    public Object getValue(final String colName) throws Exception
    {
        // The row is fetched once per call; with no current row, the method returns null for any
        // column name without looking it up.
        final DataContext row = getRow();
        if (row == null) {
            return null;
        }
        return row.getValue(colName);
    }

    /**
     * Returns the current row related to the function.
     */
    public abstract DataContext getRow();

    /**
     * Returns the collection of columns this function operates on.
     */
    public abstract ColumnSet getColumns();

    /**
     * Returns the inputs of the current function.
     */
    public abstract TypeSignature getInputType();

    /**
     * Returns the outputs of the current function.
     */
    public abstract TypeSignature getOutputType();

    /**
     * Returns the function definition associated to this expression.
     */
    public abstract FunctionDefinition getFunction();

    /**
     * The session associated with this function evaluation.
     */
    public Connection2 getSession() {
        // Null until setSession is called, since nothing else in this class assigns it.
        return session;
    }

    /**
     * The session associated with this function evaluation.
     */
    public void setSession(final Connection2 session) {
        this.session = session;
    }
}
