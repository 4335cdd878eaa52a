package RalbeVio;

import java.util.List;

/**
 * TRow: {1: required list<TColumnValue> colVals}, one row of a row-based TRowSet.
 */
public class ResultRow extends TaggedStruct<ResultRow> {
  private static final TField COL_VALS_DESC = new TField("colVals", (byte) 15, (short) 1);
  public List<ColumnValue> colVals;

  public ResultRow() {
  }

  public ResultRow(List<ColumnValue> colVals) {
    this.colVals = colVals;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (!is(f, 1, 15)) {
      return false;
    }
    colVals = readStructList(p, ColumnValue::new);
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStructList(p, COL_VALS_DESC, colVals);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {colVals};
  }

  @Override
  public void validate() throws TException {
    require(colVals, "colVals");
  }
}
