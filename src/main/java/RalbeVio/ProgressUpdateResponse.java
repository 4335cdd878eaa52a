package RalbeVio;

/**
 * TProgressUpdateResp: only sent when a request asks for progress, which this client never does, so its fields are skipped on read.
 */
public class ProgressUpdateResponse extends TaggedStruct<ProgressUpdateResponse> {

  @Override
  protected boolean readField(ProtocolBase p, TField f) {
    return false;
  }

  @Override
  protected void writeFields(ProtocolBase p) {
  }

  @Override
  protected Object[] fields() {
    return new Object[0];
  }
}
