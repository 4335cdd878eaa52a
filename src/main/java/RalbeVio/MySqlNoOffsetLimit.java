/*
 * Limit dialect that copies the default limit clause with offset support turned off. Copies and
 * clones are built fresh through the constructor, so they never share a clause.
 */
package RalbeVio;

class MySqlNoOffsetLimit extends LimitDialect
{
    public MySqlNoOffsetLimit()
    {
        super(null);
        LimitClause limit = LimitClause.defaultClause.copy();
        limit.setOffsetSupported(false);
        setClause( limit );
    }

    @Override
    public String getName()
    {
        return "MySQLNoOffset";
    }

    @Override
    public LimitDialect copyLimit()
    {
        return new MySqlNoOffsetLimit();
    }

    @Override
    public Object clone() throws CloneNotSupportedException
    {
        return copyLimit();
    }
}
