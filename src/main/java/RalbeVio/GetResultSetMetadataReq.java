package RalbeVio;

/**
 * TGetResultSetMetadataReq: {1: required TOperationHandle operationHandle}.
 */
public class GetResultSetMetadataReq extends TaggedStruct<GetResultSetMetadataReq> {
  private static final TField HANDLE_DESC = new TField("operationHandle", (byte) 12, (short) 1);
  public OperationHandle operationHandle;

  public GetResultSetMetadataReq() {
  }

  public GetResultSetMetadataReq(OperationHandle operationHandle) {
    this.operationHandle = operationHandle;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (!is(f, 1, 12)) {
      return false;
    }
    operationHandle = readStruct(p, new OperationHandle());
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, HANDLE_DESC, operationHandle);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {operationHandle};
  }

  @Override
  public void validate() throws TException {
    require(operationHandle, "operationHandle");
  }
}
