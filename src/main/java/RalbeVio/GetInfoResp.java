package RalbeVio;

/**
 * TGetInfoResp: {1: required status, 2: required TGetInfoValue infoValue}. TGetInfoValue is a
 * union: 1 stringValue, 2 smallIntValue, 3 integerBitmask, 4 integerFlag, 5 binaryValue, 6 lenValue.
 */
public class GetInfoResp extends TaggedStruct<GetInfoResp> implements StructLike {
  private static final TField STATUS_DESC = new TField("status", (byte) 12, (short) 1);
  private static final TField INFO_VALUE_DESC = new TField("infoValue", (byte) 12, (short) 2);
  public TStatus status;
  public ValueUnion infoValue;

  @Override
  public TStatus getStatus() {
    return status;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (is(f, 1, 12)) {
      status = readStruct(p, new TStatus());
    } else if (is(f, 2, 12)) {
      infoValue = readStruct(p, new ValueUnion());
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, STATUS_DESC, status);
    writeStruct(p, INFO_VALUE_DESC, infoValue);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {status, infoValue};
  }

  @Override
  public void validate() throws TException {
    require(status, "status");
    require(infoValue, "infoValue");
  }
}
