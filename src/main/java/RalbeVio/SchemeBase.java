/*
 * Generic base for serialization schemes, where subclasses implement the typed read and write. The
 * Object overloads cast to T and forward to them. The cast is unchecked, so a wrong argument type
 * fails with ClassCastException at run time rather than at compile time.
 */
package RalbeVio;

public abstract class SchemeBase<T extends StructBase, TGzpScheme extends FieldIdentifier> implements Scheme
{

    public abstract void read(final ProtocolBase iProt, final T struct) throws SerializationException;

    public abstract void write(final ProtocolBase oProp, final T struct) throws SerializationException;

    @Override
    public void write(final ProtocolBase protocol, final Object struct) throws SerializationException
    {
        write(protocol, (T) struct);
    }

    @Override
    public void read(final ProtocolBase protocol, final Object struct) throws SerializationException
    {
        read(protocol, (T) struct);
    }
}
