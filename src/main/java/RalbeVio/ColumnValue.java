package RalbeVio;

/**
 * TColumnValue union: member 1 boolVal, 2 byteVal, 3 i16Val, 4 i32Val, 5 i64Val, 6 doubleVal
 * (TDoubleValue), 7 stringVal; each member is a struct whose optional field 1 holds the value,
 * absent for SQL NULL.
 */
public class ColumnValue extends TaggedStruct<ColumnValue> {
  /** Wire type of each member's value, by member id. */
  static final byte[] TYPES = {0, 2, 3, 6, 8, 10, 4, 11, 11};
  public short member;
  public Object value;

  public ColumnValue() {
  }

  public ColumnValue(int member, Object value) {
    this.member = (short) member;
    this.value = value;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (f.type != 12 || f.id < 1 || f.id > 7) {
      return false;
    }
    member = f.id;
    if (member == 6) {
      DoubleValueStruct d = readStruct(p, new DoubleValueStruct());
      value = d.isSetValue() ? d.getValue() : null;
    } else {
      value = readStruct(p, new ValueUnion()).value;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    p.writeFieldBegin(new TField("value", (byte) 12, member));
    if (member == 6) {
      DoubleValueStruct d = new DoubleValueStruct();
      if (value != null) {
        d.value = (Double) value;
        d.setValueIsSet(true);
      }
      d.write(p);
    } else {
      new ValueUnion(1, TYPES[member], value).write(p);
    }
    p.writeFieldEnd();
  }

  @Override
  protected Object[] fields() {
    return new Object[] {member, value};
  }

  @Override
  public void validate() throws TException {
    if (member < 1 || member > 7) {
      throw ProtocolErrors.emptyUnion();
    }
  }
}
