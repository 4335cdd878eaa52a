package RalbeVio;

import java.util.List;

/**
 * TTableSchema: {1: required list<TColumnDesc> columns}.
 */
public class TableSchema extends TaggedStruct<TableSchema> {
  private static final TField COLUMNS_DESC = new TField("columns", (byte) 15, (short) 1);
  public List<ColumnDesc> columns;

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (!is(f, 1, 15)) {
      return false;
    }
    columns = readStructList(p, ColumnDesc::new);
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStructList(p, COLUMNS_DESC, columns);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {columns};
  }

  @Override
  public void validate() throws TException {
    require(columns, "columns");
  }
}
