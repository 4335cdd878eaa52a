package RalbeVio;

/**
 * TCancelOperationResp: {1: required TStatus status}.
 */
public class CancelOperationResp extends TaggedStruct<CancelOperationResp> implements StructLike {
  private static final TField STATUS_DESC = new TField("status", (byte) 12, (short) 1);
  public TStatus status;

  @Override
  public TStatus getStatus() {
    return status;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (!is(f, 1, 12)) {
      return false;
    }
    status = readStruct(p, new TStatus());
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, STATUS_DESC, status);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {status};
  }

  @Override
  public void validate() throws TException {
    require(status, "status");
  }
}
