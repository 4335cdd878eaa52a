package RalbeVio;

/**
 * Anything that reads and writes itself through a protocol: every Thrift struct.
 */
public interface StructBase {

  void read(ProtocolBase protocol) throws TException;

  void write(ProtocolBase protocol) throws TException;
}
