package RalbeVio;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Base of the TCLIService structs that the generated files name but do not hold: the tagged
 * (standard) encoding only. A subclass reads the fields it knows in readField, writes its set
 * fields in writeFields and checks its required fields in validate; unknown fields are skipped.
 * Equality and hashing go by the values that fields() lists.
 */
public abstract class TaggedStruct<T> extends TBaseStruct<T, Object> {

  /** Reads one field; returns false when the id or type is not this struct's, so it is skipped. */
  protected abstract boolean readField(ProtocolBase p, TField field) throws TException;

  protected abstract void writeFields(ProtocolBase p) throws TException;

  /** The field values, in id order. */
  protected abstract Object[] fields();

  @Override
  public void read(ProtocolBase p) throws TException {
    p.readStructBegin();
    while (true) {
      TField field = p.readFieldBegin();
      if (field.type == 0) {
        break;
      }
      if (!readField(p, field)) {
        TProtocolUtil.skip(p, field.type);
      }
      p.readFieldEnd();
    }
    p.readStructEnd();
    validate();
  }

  @Override
  public void write(ProtocolBase p) throws TException {
    validate();
    p.writeStructBegin();
    writeFields(p);
    p.writeFieldStop();
    p.writeStructEnd();
  }

  protected void require(Object value, String name) throws TException {
    if (value == null) {
      throw ProtocolErrors.requiredFieldMissing(name, toString());
    }
  }

  public boolean equalsTo(T other) {
    return other != null && getClass() == other.getClass()
        && java.util.Arrays.deepEquals(fields(), ((TaggedStruct<?>) other).fields());
  }

  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object other) {
    return other instanceof TaggedStruct && equalsTo((T) other);
  }

  @Override
  public int hashCode() {
    return java.util.Arrays.deepHashCode(fields());
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + java.util.Arrays.deepToString(fields());
  }

  // field writers: each writes nothing for a null value

  protected static void writeStruct(ProtocolBase p, TField f, StructBase v) throws TException {
    if (v != null) {
      p.writeFieldBegin(f);
      v.write(p);
      p.writeFieldEnd();
    }
  }

  protected static void writeString(ProtocolBase p, TField f, String v) throws TException {
    if (v != null) {
      p.writeFieldBegin(f);
      p.writeString(v);
      p.writeFieldEnd();
    }
  }

  protected static void writeI32(ProtocolBase p, TField f, Integer v) throws TException {
    if (v != null) {
      p.writeFieldBegin(f);
      p.writeI32(v);
      p.writeFieldEnd();
    }
  }

  protected static void writeBool(ProtocolBase p, TField f, Boolean v) throws TException {
    if (v != null) {
      p.writeFieldBegin(f);
      p.writeBool(v);
      p.writeFieldEnd();
    }
  }

  protected static void writeStructList(ProtocolBase p, TField f, List<? extends StructBase> v)
      throws TException {
    if (v != null) {
      p.writeFieldBegin(f);
      p.writeListBegin(new TypedCode((byte) 12, v.size()));
      for (StructBase e : v) {
        e.write(p);
      }
      p.writeListEnd();
      p.writeFieldEnd();
    }
  }

  protected static void writeStringList(ProtocolBase p, TField f, List<String> v) throws TException {
    if (v != null) {
      p.writeFieldBegin(f);
      p.writeListBegin(new TypedCode((byte) 11, v.size()));
      for (String e : v) {
        p.writeString(e);
      }
      p.writeListEnd();
      p.writeFieldEnd();
    }
  }

  protected static <E extends StructBase> E readStruct(ProtocolBase p, E struct) throws TException {
    struct.read(p);
    return struct;
  }

  protected static <E extends StructBase> List<E> readStructList(ProtocolBase p, Supplier<E> make)
      throws TException {
    TypedCode list = p.readListBegin();
    List<E> out = new ArrayList<>(list.size);
    for (int i = 0; i < list.size; i++) {
      out.add(readStruct(p, make.get()));
    }
    p.readListEnd();
    return out;
  }

  protected static List<String> readStringList(ProtocolBase p) throws TException {
    TypedCode list = p.readListBegin();
    List<String> out = new ArrayList<>(list.size);
    for (int i = 0; i < list.size; i++) {
      out.add(p.readString());
    }
    p.readListEnd();
    return out;
  }

  /** Reads a value of a base type (bool, byte, double, i16, i32, i64, string). */
  protected static Object readValue(ProtocolBase p, byte type) throws TException {
    switch (type) {
      case 2: return p.readBool();
      case 3: return p.readByte();
      case 4: return p.readDouble();
      case 6: return p.readI16();
      case 8: return p.readI32();
      case 10: return p.readI64();
      case 11: return p.readString();
      default: return null;
    }
  }

  protected static void writeValue(ProtocolBase p, byte type, Object v) throws TException {
    switch (type) {
      case 2: p.writeBool((Boolean) v); break;
      case 3: p.writeByte((Byte) v); break;
      case 4: p.writeDouble((Double) v); break;
      case 6: p.writeI16((Short) v); break;
      case 8: p.writeI32((Integer) v); break;
      case 10: p.writeI64((Long) v); break;
      default: p.writeString((String) v);
    }
  }

  protected static boolean is(TField field, int id, int type) {
    return field.id == id && field.type == type;
  }
}
