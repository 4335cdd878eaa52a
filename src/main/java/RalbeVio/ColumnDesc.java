package RalbeVio;

/**
 * TColumnDesc: {1: required columnName, 2: required TTypeDesc typeDesc, 3: required i32 position,
 * 4: optional comment}.
 */
public class ColumnDesc extends TaggedStruct<ColumnDesc> {
  private static final TField COLUMN_NAME_DESC = new TField("columnName", (byte) 11, (short) 1);
  private static final TField TYPE_DESC_DESC = new TField("typeDesc", (byte) 12, (short) 2);
  private static final TField POSITION_DESC = new TField("position", (byte) 8, (short) 3);
  private static final TField COMMENT_DESC = new TField("comment", (byte) 11, (short) 4);
  public String columnName;
  public TypeDesc typeDesc;
  public Integer position;
  public String comment;

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (is(f, 1, 11)) {
      columnName = p.readString();
    } else if (is(f, 2, 12)) {
      typeDesc = readStruct(p, new TypeDesc());
    } else if (is(f, 3, 8)) {
      position = p.readI32();
    } else if (is(f, 4, 11)) {
      comment = p.readString();
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeString(p, COLUMN_NAME_DESC, columnName);
    writeStruct(p, TYPE_DESC_DESC, typeDesc);
    writeI32(p, POSITION_DESC, position);
    writeString(p, COMMENT_DESC, comment);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {columnName, typeDesc, position, comment};
  }

  @Override
  public void validate() throws TException {
    require(columnName, "columnName");
    require(typeDesc, "typeDesc");
    require(position, "position");
  }
}
