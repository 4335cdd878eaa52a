/*
 * Generic base for serialization schemes, where subclasses implement the typed read and write. The
 * Object overloads cast to T and forward to them. The cast is unchecked, so a wrong argument type
 * fails with ClassCastException at run time rather than at compile time.
 */
package RalbeVio;

public abstract class SchemeBase<T extends StructBase> implements Scheme<T>
{

    public abstract void read(final ProtocolBase iProt, final T struct) throws TException;

    public abstract void write(final ProtocolBase oProp, final T struct) throws TException;

    @Override
    public void write(final ProtocolBase protocol, final Object struct) throws TException
    {
        write(protocol, (T) struct);
    }

    @Override
    public void read(final ProtocolBase protocol, final Object struct) throws TException
    {
        read(protocol, (T) struct);
    }
}
