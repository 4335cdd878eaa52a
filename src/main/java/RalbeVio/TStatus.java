package RalbeVio;

import java.util.List;

/**
 * TStatus: {1: required i32 statusCode, 2: list<string> infoMessages, 3: sqlState, 4: i32
 * errorCode, 5: errorMessage}.
 */
public class TStatus extends TaggedStruct<TStatus> {
  public static final int SUCCESS_STATUS = 0;
  public static final int SUCCESS_WITH_INFO_STATUS = 1;
  public static final int STILL_EXECUTING_STATUS = 2;
  public static final int ERROR_STATUS = 3;
  public static final int INVALID_HANDLE_STATUS = 4;
  private static final TField STATUS_CODE_DESC = new TField("statusCode", (byte) 8, (short) 1);
  private static final TField INFO_MESSAGES_DESC = new TField("infoMessages", (byte) 15, (short) 2);
  private static final TField SQL_STATE_DESC = new TField("sqlState", (byte) 11, (short) 3);
  private static final TField ERROR_CODE_DESC = new TField("errorCode", (byte) 8, (short) 4);
  private static final TField ERROR_MESSAGE_DESC = new TField("errorMessage", (byte) 11, (short) 5);
  public Integer statusCode;
  public List<String> infoMessages;
  public String sqlState;
  public Integer errorCode;
  public String errorMessage;

  public TStatus() {
  }

  public TStatus(int statusCode) {
    this.statusCode = statusCode;
  }

  /** True for ERROR_STATUS and INVALID_HANDLE_STATUS. */
  public boolean isError() {
    return statusCode != null && statusCode >= ERROR_STATUS;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (is(f, 1, 8)) {
      statusCode = p.readI32();
    } else if (is(f, 2, 15)) {
      infoMessages = readStringList(p);
    } else if (is(f, 3, 11)) {
      sqlState = p.readString();
    } else if (is(f, 4, 8)) {
      errorCode = p.readI32();
    } else if (is(f, 5, 11)) {
      errorMessage = p.readString();
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeI32(p, STATUS_CODE_DESC, statusCode);
    writeStringList(p, INFO_MESSAGES_DESC, infoMessages);
    writeString(p, SQL_STATE_DESC, sqlState);
    writeI32(p, ERROR_CODE_DESC, errorCode);
    writeString(p, ERROR_MESSAGE_DESC, errorMessage);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {statusCode, infoMessages, sqlState, errorCode, errorMessage};
  }

  @Override
  public void validate() throws TException {
    require(statusCode, "statusCode");
  }
}
