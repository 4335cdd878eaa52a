package RalbeVio;

/**
 * TCloseSessionReq: {1: required TSessionHandle sessionHandle}.
 */
public class CloseSessionReq extends TaggedStruct<CloseSessionReq> {
  private static final TField HANDLE_DESC = new TField("sessionHandle", (byte) 12, (short) 1);
  public SessionHandle sessionHandle;

  public CloseSessionReq() {
  }

  public CloseSessionReq(SessionHandle sessionHandle) {
    this.sessionHandle = sessionHandle;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (!is(f, 1, 12)) {
      return false;
    }
    sessionHandle = readStruct(p, new SessionHandle());
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, HANDLE_DESC, sessionHandle);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {sessionHandle};
  }

  @Override
  public void validate() throws TException {
    require(sessionHandle, "sessionHandle");
  }
}
