package RalbeVio;

/**
 * Reads or writes one struct type through a protocol.
 */
public interface Scheme<T> {

  void read(ProtocolBase protocol, Object struct) throws TException;

  void write(ProtocolBase protocol, Object struct) throws TException;
}
