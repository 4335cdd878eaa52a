package RalbeVio;

/**
 * Message header of a call: method name, type (CALL, REPLY, EXCEPTION, ONEWAY) and sequence id.
 */
public class MessageHeader {
  public static final byte CALL = 1;
  public static final byte REPLY = 2;
  public static final byte EXCEPTION = 3;

  public final String name;
  public final byte type;
  public final int seqid;

  public MessageHeader(String name, byte type, int seqid) {
    this.name = name;
    this.type = type;
    this.seqid = seqid;
  }
}
