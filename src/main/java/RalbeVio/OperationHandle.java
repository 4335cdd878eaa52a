package RalbeVio;

/**
 * TOperationHandle: {1: required operationId, 2: required i32 operationType, 3: required bool
 * hasResultSet, 4: optional double modifiedRowCount}. Written back exactly as read.
 */
public class OperationHandle extends TaggedStruct<OperationHandle> {
  private static final TField OPERATION_ID_DESC = new TField("operationId", (byte) 12, (short) 1);
  private static final TField OPERATION_TYPE_DESC = new TField("operationType", (byte) 8, (short) 2);
  private static final TField HAS_RESULT_SET_DESC = new TField("hasResultSet", (byte) 2, (short) 3);
  private static final TField MODIFIED_ROW_COUNT_DESC = new TField("modifiedRowCount", (byte) 4, (short) 4);
  public HandleIdentifier operationId;
  public Integer operationType;
  public Boolean hasResultSet;
  public Double modifiedRowCount;

  public OperationHandle() {
  }

  public OperationHandle(HandleIdentifier operationId, int operationType, boolean hasResultSet) {
    this.operationId = operationId;
    this.operationType = operationType;
    this.hasResultSet = hasResultSet;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (is(f, 1, 12)) {
      operationId = readStruct(p, new HandleIdentifier());
    } else if (is(f, 2, 8)) {
      operationType = p.readI32();
    } else if (is(f, 3, 2)) {
      hasResultSet = p.readBool();
    } else if (is(f, 4, 4)) {
      modifiedRowCount = p.readDouble();
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, OPERATION_ID_DESC, operationId);
    writeI32(p, OPERATION_TYPE_DESC, operationType);
    writeBool(p, HAS_RESULT_SET_DESC, hasResultSet);
    if (modifiedRowCount != null) {
      p.writeFieldBegin(MODIFIED_ROW_COUNT_DESC);
      p.writeDouble(modifiedRowCount);
      p.writeFieldEnd();
    }
  }

  @Override
  protected Object[] fields() {
    return new Object[] {operationId, operationType, hasResultSet, modifiedRowCount};
  }

  @Override
  public void validate() throws TException {
    require(operationId, "operationId");
    require(operationType, "operationType");
    require(hasResultSet, "hasResultSet");
  }
}
