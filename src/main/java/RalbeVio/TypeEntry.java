package RalbeVio;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * TTypeEntry union. Member 1 is TPrimitiveTypeEntry {1: required i32 type (TTypeId), 2: optional
 * TTypeQualifiers {1: map<string, TTypeQualifierValue> qualifiers}} with the keys "precision",
 * "scale" and "characterMaximumLength". Members 2..6 (array, map, struct, union, user defined) are
 * only recorded by their id: servers describe every result column by a primitive entry.
 */
public class TypeEntry extends TaggedStruct<TypeEntry> {
  private static final TField TYPE_DESC = new TField("type", (byte) 8, (short) 1);
  private static final TField QUALIFIERS_DESC = new TField("typeQualifiers", (byte) 12, (short) 2);
  private static final TField MAP_DESC = new TField("qualifiers", (byte) 13, (short) 1);
  public short member;
  public Integer type;
  public Map<String, ValueUnion> qualifiers;

  public TypeEntry() {
  }

  public TypeEntry(TypeId type) {
    this.member = 1;
    this.type = type.getValue();
  }

  /** The type id; ARRAY, MAP, STRUCT, UNION or USER_DEFINED for the complex members. */
  public TypeId getTypeId() {
    return member == 1 ? TypeId.findByValue(type) : TypeId.findByValue(member + 8);
  }

  public Object getQualifier(String name) {
    ValueUnion v = qualifiers == null ? null : qualifiers.get(name);
    return v == null ? null : v.value;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (f.type != 12 || f.id < 1 || f.id > 6) {
      return false;
    }
    member = f.id;
    if (member != 1) {
      TProtocolUtil.skip(p, f.type);
      return true;
    }
    p.readStructBegin();
    for (TField field; (field = p.readFieldBegin()).type != 0; p.readFieldEnd()) {
      if (is(field, 1, 8)) {
        type = p.readI32();
      } else if (is(field, 2, 12)) {
        readQualifiers(p);
      } else {
        TProtocolUtil.skip(p, field.type);
      }
    }
    p.readStructEnd();
    require(type, "type");
    return true;
  }

  private void readQualifiers(ProtocolBase p) throws TException {
    p.readStructBegin();
    for (TField field; (field = p.readFieldBegin()).type != 0; p.readFieldEnd()) {
      if (!is(field, 1, 13)) {
        TProtocolUtil.skip(p, field.type);
        continue;
      }
      MapHeader map = p.readMapBegin();
      qualifiers = new LinkedHashMap<>();
      for (int i = 0; i < map.size; i++) {
        qualifiers.put(p.readString(), readStruct(p, new ValueUnion()));
      }
      p.readMapEnd();
    }
    p.readStructEnd();
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    if (member != 1) {
      throw new TException("Only primitive type entries can be written");
    }
    p.writeFieldBegin(new TField("primitiveEntry", (byte) 12, (short) 1));
    p.writeStructBegin();
    writeI32(p, TYPE_DESC, type);
    if (qualifiers != null) {
      p.writeFieldBegin(QUALIFIERS_DESC);
      p.writeStructBegin();
      p.writeFieldBegin(MAP_DESC);
      p.writeMapBegin(new MapHeader((byte) 11, (byte) 12, qualifiers.size()));
      for (Map.Entry<String, ValueUnion> e : qualifiers.entrySet()) {
        p.writeString(e.getKey());
        e.getValue().write(p);
      }
      p.writeMapEnd();
      p.writeFieldEnd();
      p.writeFieldStop();
      p.writeStructEnd();
      p.writeFieldEnd();
    }
    p.writeFieldStop();
    p.writeStructEnd();
    p.writeFieldEnd();
  }

  @Override
  protected Object[] fields() {
    return new Object[] {member, type, qualifiers};
  }

  @Override
  public void validate() throws TException {
    if (member < 1 || member > 6) {
      throw ProtocolErrors.emptyUnion();
    }
  }
}
