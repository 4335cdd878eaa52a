package RalbeVio;

/**
 * TSparkDirectResults (extension): results a server may attach to a response when asked:
 * {1: operationStatus, 2: resultSetMetadata, 3: resultSet, 4: closeOperation}.
 */
public class DirectResults extends TaggedStruct<DirectResults> {
  private static final TField OPERATION_STATUS_DESC = new TField("operationStatus", (byte) 12, (short) 1);
  private static final TField RESULT_SET_METADATA_DESC = new TField("resultSetMetadata", (byte) 12, (short) 2);
  private static final TField RESULT_SET_DESC = new TField("resultSet", (byte) 12, (short) 3);
  private static final TField CLOSE_OPERATION_DESC = new TField("closeOperation", (byte) 12, (short) 4);
  public GetOperationStatusResp operationStatus;
  public GetResultSetMetadataResp resultSetMetadata;
  public FetchResultsResp resultSet;
  public CloseOperationResp closeOperation;

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (f.type != 12) {
      return false;
    }
    switch (f.id) {
      case 1: operationStatus = readStruct(p, new GetOperationStatusResp()); break;
      case 2: resultSetMetadata = readStruct(p, new GetResultSetMetadataResp()); break;
      case 3: resultSet = readStruct(p, new FetchResultsResp()); break;
      case 4: closeOperation = readStruct(p, new CloseOperationResp()); break;
      default: return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, OPERATION_STATUS_DESC, operationStatus);
    writeStruct(p, RESULT_SET_METADATA_DESC, resultSetMetadata);
    writeStruct(p, RESULT_SET_DESC, resultSet);
    writeStruct(p, CLOSE_OPERATION_DESC, closeOperation);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {operationStatus, resultSetMetadata, resultSet, closeOperation};
  }
}
