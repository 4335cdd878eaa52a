package RalbeVio;

/**
 * TSparkArrowResultLink (extension): a link to a result file. No server this client talks to sends one, so its fields are skipped on read.
 */
public class ResultLink extends TaggedStruct<ResultLink> {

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
