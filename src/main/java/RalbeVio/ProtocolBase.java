/*
 * Abstract reader and writer that struct schemes drive over a ProtocolTransport. Writers call
 * writeStructBegin, then writeFieldBegin, the value and writeFieldEnd for each present field, then
 * writeFieldStop and writeStructEnd. Readers mirror this with readStructBegin and loop on
 * readFieldBegin until a field of type 0, calling readFieldEnd after each field and readStructEnd
 * at the end.
 */
package RalbeVio;

public abstract class ProtocolBase {
  /**
   * Transport given at construction; subclasses read and write through it.
   */
  protected ProtocolTransport transport;

  protected ProtocolBase(ProtocolTransport transport) {
    this.transport = transport;
  }

  public ProtocolTransport getTransport() {
    return transport;
  }


  /**
   * Writing methods.
   */

  public abstract void writeMessageBegin(MessageHeader message) throws TException;

  public abstract void writeMessageEnd() throws TException;

  public abstract void writeStructBegin() throws TException;

  public abstract void writeStructEnd() throws TException;

  /**
   * The field descriptor carries the id and type code that readers use to match or skip the field.
   */
  public abstract void writeFieldBegin(TField field) throws TException;

  public abstract void writeFieldEnd() throws TException;

  /**
   * Ends a struct's field list; it must come before writeStructEnd.
   */
  public abstract void writeFieldStop() throws TException;

  public abstract void writeMapBegin(MapHeader map) throws TException;

  public abstract void writeMapEnd() throws TException;

  public abstract void writeListBegin(TypedCode list) throws TException;

  public abstract void writeListEnd() throws TException;

  public abstract void writeBool(boolean b) throws TException;

  public abstract void writeByte(byte b) throws TException;

  public abstract void writeI16(short i16) throws TException;

  public abstract void writeI32(int i32) throws TException;

  public abstract void writeI64(long i64) throws TException;

  public abstract void writeDouble(double dub) throws TException;

  public abstract void writeString(String str) throws TException;

  public abstract void writeBinary(BinaryData buf) throws TException;

  /**
   * Reading methods.
   */

  public abstract MessageHeader readMessageBegin() throws TException;

  public abstract void readMessageEnd() throws TException;

  public abstract StructHeader readStructBegin() throws TException;

  public abstract void readStructEnd() throws TException;

  /**
   * Returns a header whose type 0 tells struct readers to stop looping.
   */
  public abstract TField readFieldBegin() throws TException;

  public abstract void readFieldEnd() throws TException;

  public abstract MapHeader readMapBegin() throws TException;

  public abstract void readMapEnd() throws TException;

  public abstract TypedCode readListBegin() throws TException;

  public abstract void readListEnd() throws TException;

  public abstract SetHeader readSetBegin() throws TException;

  public abstract void readSetEnd() throws TException;

  public abstract boolean readBool() throws TException;

  public abstract byte readByte() throws TException;

  public abstract short readI16() throws TException;

  public abstract int readI32() throws TException;

  public abstract long readI64() throws TException;

  public abstract double readDouble() throws TException;

  public abstract String readString() throws TException;

  public abstract BinaryData readBinary() throws TException;

  /**
   * Defaults to the tagged standard scheme; subclasses that return false route structs to their
   * tuple schemes, which cast to TTupleProtocol.
   */
  public boolean usesStandardScheme() {
    return true;
  }
}
