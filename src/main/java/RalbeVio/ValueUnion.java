package RalbeVio;

/**
 * A struct or union whose members are of base types, at most one of them set: TGetInfoValue,
 * TTypeQualifierValue and the one-field value structs of TColumnValue (TBoolValue ... TStringValue,
 * member 1, absent for SQL NULL).
 */
public class ValueUnion extends TaggedStruct<ValueUnion> {
  public short member;
  public byte type;
  public Object value;

  public ValueUnion() {
  }

  public ValueUnion(int member, byte type, Object value) {
    this.member = (short) member;
    this.type = type;
    this.value = value;
  }

  public String getStringValue() {
    return value instanceof String ? (String) value : null;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    Object v = readValue(p, f.type);
    if (v == null) {
      return false;
    }
    member = f.id;
    type = f.type;
    value = v;
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    if (value != null) {
      p.writeFieldBegin(new TField("value", type, member));
      writeValue(p, type, value);
      p.writeFieldEnd();
    }
  }

  @Override
  protected Object[] fields() {
    return new Object[] {member, value};
  }
}
