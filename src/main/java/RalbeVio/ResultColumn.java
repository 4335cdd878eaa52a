package RalbeVio;

import java.util.ArrayList;
import java.util.List;

/**
 * TColumn union, one column of a columnar TRowSet: member 1 boolVal, 2 byteVal, 3 i16Val, 4 i32Val,
 * 5 i64Val, 6 doubleVal, 7 stringVal, each {1: required list values, 2: required binary nulls},
 * and 8 binaryVal (TBinaryColumn). Bit i of nulls (byte i/8, bit i%8) marks row i as NULL.
 */
public class ResultColumn extends TaggedStruct<ResultColumn> {
  private static final TField VALUES_DESC = new TField("values", (byte) 15, (short) 1);
  private static final TField NULLS_DESC = new TField("nulls", (byte) 11, (short) 2);
  public short member;
  public List<Object> values;
  public BinaryData nulls;

  public ResultColumn() {
  }

  public ResultColumn(int member, List<Object> values, BinaryData nulls) {
    this.member = (short) member;
    this.values = values;
    this.nulls = nulls;
  }

  public int size() {
    return values == null ? 0 : values.size();
  }

  public boolean isNull(int row) {
    byte[] bits = nulls == null ? null : nulls.array();
    return bits != null && row / 8 < bits.length && (bits[row / 8] & (1 << (row % 8))) != 0;
  }

  /** The value of a row, null when the row is NULL. */
  public Object get(int row) {
    return isNull(row) ? null : values.get(row);
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (f.type != 12 || f.id < 1 || f.id > 8) {
      return false;
    }
    member = f.id;
    if (member == 8) {
      BinaryColumn column = readStruct(p, new BinaryColumn());
      values = new ArrayList<>(column.values);
      nulls = column.nulls;
      return true;
    }
    p.readStructBegin();
    for (TField field; (field = p.readFieldBegin()).type != 0; p.readFieldEnd()) {
      if (is(field, 1, 15)) {
        TypedCode list = p.readListBegin();
        values = new ArrayList<>(list.size);
        for (int i = 0; i < list.size; i++) {
          values.add(readValue(p, list.type));
        }
        p.readListEnd();
      } else if (is(field, 2, 11)) {
        nulls = p.readBinary();
      } else {
        TProtocolUtil.skip(p, field.type);
      }
    }
    p.readStructEnd();
    if (values == null) {
      throw ProtocolErrors.requiredFieldNotFound("values", toString());
    }
    if (nulls == null) {
      throw ProtocolErrors.requiredFieldNotFound("nulls", toString());
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  protected void writeFields(ProtocolBase p) throws TException {
    p.writeFieldBegin(new TField("column", (byte) 12, member));
    if (member == 8) {
      BinaryColumn column = new BinaryColumn();
      column.values = (List<BinaryData>) (List<?>) values;
      column.nulls = nulls;
      column.write(p);
    } else {
      byte type = ColumnValue.TYPES[member];
      p.writeStructBegin();
      p.writeFieldBegin(VALUES_DESC);
      p.writeListBegin(new TypedCode(type, values.size()));
      for (Object v : values) {
        writeValue(p, type, v);
      }
      p.writeListEnd();
      p.writeFieldEnd();
      p.writeFieldBegin(NULLS_DESC);
      p.writeBinary(nulls);
      p.writeFieldEnd();
      p.writeFieldStop();
      p.writeStructEnd();
    }
    p.writeFieldEnd();
  }

  @Override
  protected Object[] fields() {
    return new Object[] {member, values, nulls};
  }

  @Override
  public void validate() throws TException {
    if (member < 1 || member > 8) {
      throw ProtocolErrors.emptyUnion();
    }
    require(values, "values");
    require(nulls, "nulls");
  }
}
