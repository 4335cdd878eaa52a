package RalbeVio;

import java.nio.ByteBuffer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TStruct;

/**
 * The binary protocol: every call goes to libthrift's TBinaryProtocol over the transport's
 * libthrift transport, with the headers converted.
 */
public class BinaryProtocol extends ProtocolBase {
  private final TBinaryProtocol p;

  public BinaryProtocol(ThriftTransport transport) {
    super(transport);
    p = new TBinaryProtocol(transport.transport);
  }

  private interface Op<V> {
    V run() throws org.apache.thrift.TException;
  }

  private static <V> V call(Op<V> op) throws TException {
    try {
      return op.run();
    } catch (org.apache.thrift.TException e) {
      throw ThriftTransport.failure(e);
    }
  }

  @Override
  public void writeMessageBegin(MessageHeader m) throws TException {
    call(() -> { p.writeMessageBegin(new TMessage(m.name, m.type, m.seqid)); return null; });
  }

  @Override
  public void writeMessageEnd() throws TException {
    call(() -> { p.writeMessageEnd(); return null; });
  }

  @Override
  public void writeStructBegin() throws TException {
    call(() -> { p.writeStructBegin(new TStruct("")); return null; });
  }

  @Override
  public void writeStructEnd() throws TException {
    call(() -> { p.writeStructEnd(); return null; });
  }

  @Override
  public void writeFieldBegin(TField f) throws TException {
    call(() -> { p.writeFieldBegin(new org.apache.thrift.protocol.TField(f.name, f.type, f.id)); return null; });
  }

  @Override
  public void writeFieldEnd() throws TException {
    call(() -> { p.writeFieldEnd(); return null; });
  }

  @Override
  public void writeFieldStop() throws TException {
    call(() -> { p.writeFieldStop(); return null; });
  }

  @Override
  public void writeMapBegin(MapHeader m) throws TException {
    call(() -> { p.writeMapBegin(new TMap(m.keyType, m.valueType, m.size)); return null; });
  }

  @Override
  public void writeMapEnd() throws TException {
    call(() -> { p.writeMapEnd(); return null; });
  }

  @Override
  public void writeListBegin(TypedCode l) throws TException {
    call(() -> { p.writeListBegin(new TList(l.type, l.size)); return null; });
  }

  @Override
  public void writeListEnd() throws TException {
    call(() -> { p.writeListEnd(); return null; });
  }

  @Override
  public void writeBool(boolean b) throws TException {
    call(() -> { p.writeBool(b); return null; });
  }

  @Override
  public void writeByte(byte b) throws TException {
    call(() -> { p.writeByte(b); return null; });
  }

  @Override
  public void writeI16(short v) throws TException {
    call(() -> { p.writeI16(v); return null; });
  }

  @Override
  public void writeI32(int v) throws TException {
    call(() -> { p.writeI32(v); return null; });
  }

  @Override
  public void writeI64(long v) throws TException {
    call(() -> { p.writeI64(v); return null; });
  }

  @Override
  public void writeDouble(double v) throws TException {
    call(() -> { p.writeDouble(v); return null; });
  }

  @Override
  public void writeString(String s) throws TException {
    call(() -> { p.writeString(s); return null; });
  }

  @Override
  public void writeBinary(BinaryData b) throws TException {
    call(() -> { p.writeBinary(ByteBuffer.wrap(b.array())); return null; });
  }

  @Override
  public MessageHeader readMessageBegin() throws TException {
    TMessage m = call(p::readMessageBegin);
    return new MessageHeader(m.name, m.type, m.seqid);
  }

  @Override
  public void readMessageEnd() throws TException {
    call(() -> { p.readMessageEnd(); return null; });
  }

  @Override
  public StructHeader readStructBegin() throws TException {
    return new StructHeader(call(p::readStructBegin).name);
  }

  @Override
  public void readStructEnd() throws TException {
    call(() -> { p.readStructEnd(); return null; });
  }

  @Override
  public TField readFieldBegin() throws TException {
    org.apache.thrift.protocol.TField f = call(p::readFieldBegin);
    return new TField(f.name, f.type, f.id);
  }

  @Override
  public void readFieldEnd() throws TException {
    call(() -> { p.readFieldEnd(); return null; });
  }

  @Override
  public MapHeader readMapBegin() throws TException {
    TMap m = call(p::readMapBegin);
    return new MapHeader(m.keyType, m.valueType, m.size);
  }

  @Override
  public void readMapEnd() throws TException {
    call(() -> { p.readMapEnd(); return null; });
  }

  @Override
  public TypedCode readListBegin() throws TException {
    TList l = call(p::readListBegin);
    return new TypedCode(l.elemType, l.size);
  }

  @Override
  public void readListEnd() throws TException {
    call(() -> { p.readListEnd(); return null; });
  }

  @Override
  public SetHeader readSetBegin() throws TException {
    TSet s = call(p::readSetBegin);
    return new SetHeader(s.elemType, s.size);
  }

  @Override
  public void readSetEnd() throws TException {
    call(() -> { p.readSetEnd(); return null; });
  }

  @Override
  public boolean readBool() throws TException {
    return call(p::readBool);
  }

  @Override
  public byte readByte() throws TException {
    return call(p::readByte);
  }

  @Override
  public short readI16() throws TException {
    return call(p::readI16);
  }

  @Override
  public int readI32() throws TException {
    return call(p::readI32);
  }

  @Override
  public long readI64() throws TException {
    return call(p::readI64);
  }

  @Override
  public double readDouble() throws TException {
    return call(p::readDouble);
  }

  @Override
  public String readString() throws TException {
    return call(p::readString);
  }

  @Override
  public BinaryData readBinary() throws TException {
    ByteBuffer b = call(p::readBinary);
    byte[] bytes = new byte[b.remaining()];
    b.get(bytes);
    return new BinaryData(bytes);
  }
}
