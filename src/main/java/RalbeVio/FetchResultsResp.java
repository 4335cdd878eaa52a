package RalbeVio;

/**
 * TFetchResultsResp: {1: required status, 2: optional bool hasMoreRows, 3: optional TRowSet results}.
 */
public class FetchResultsResp extends TaggedStruct<FetchResultsResp> implements StructLike {
  private static final TField STATUS_DESC = new TField("status", (byte) 12, (short) 1);
  private static final TField HAS_MORE_ROWS_DESC = new TField("hasMoreRows", (byte) 2, (short) 2);
  private static final TField RESULTS_DESC = new TField("results", (byte) 12, (short) 3);
  public TStatus status;
  public Boolean hasMoreRows;
  public ResultRows results;

  @Override
  public TStatus getStatus() {
    return status;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (is(f, 1, 12)) {
      status = readStruct(p, new TStatus());
    } else if (is(f, 2, 2)) {
      hasMoreRows = p.readBool();
    } else if (is(f, 3, 12)) {
      results = readStruct(p, new ResultRows());
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, STATUS_DESC, status);
    writeBool(p, HAS_MORE_ROWS_DESC, hasMoreRows);
    writeStruct(p, RESULTS_DESC, results);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {status, hasMoreRows, results};
  }

  @Override
  public void validate() throws TException {
    require(status, "status");
  }
}
