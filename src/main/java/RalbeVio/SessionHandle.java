package RalbeVio;

/**
 * TSessionHandle: {1: required THandleIdentifier sessionId}.
 */
public class SessionHandle extends TaggedStruct<SessionHandle> {
  private static final TField SESSION_ID_DESC = new TField("sessionId", (byte) 12, (short) 1);
  public HandleIdentifier sessionId;

  public SessionHandle() {
  }

  public SessionHandle(HandleIdentifier sessionId) {
    this.sessionId = sessionId;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (!is(f, 1, 12)) {
      return false;
    }
    sessionId = readStruct(p, new HandleIdentifier());
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, SESSION_ID_DESC, sessionId);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {sessionId};
  }

  @Override
  public void validate() throws TException {
    require(sessionId, "sessionId");
  }
}
