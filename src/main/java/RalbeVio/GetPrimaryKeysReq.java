package RalbeVio;

/**
 * TGetPrimaryKeysReq: {1: required sessionHandle, 2: catalogName, 3: schemaName, 4: tableName}.
 */
public class GetPrimaryKeysReq extends TaggedStruct<GetPrimaryKeysReq> {
  private static final TField SESSION_HANDLE_DESC = new TField("sessionHandle", (byte) 12, (short) 1);
  private static final TField CATALOG_NAME_DESC = new TField("catalogName", (byte) 11, (short) 2);
  private static final TField SCHEMA_NAME_DESC = new TField("schemaName", (byte) 11, (short) 3);
  private static final TField TABLE_NAME_DESC = new TField("tableName", (byte) 11, (short) 4);
  public SessionHandle sessionHandle;
  public String catalogName;
  public String schemaName;
  public String tableName;

  public GetPrimaryKeysReq() {
  }

  public GetPrimaryKeysReq(SessionHandle sessionHandle, String catalogName, String schemaName, String tableName) {
    this.sessionHandle = sessionHandle;
    this.catalogName = catalogName;
    this.schemaName = schemaName;
    this.tableName = tableName;
  }

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (is(f, 1, 12)) {
      sessionHandle = readStruct(p, new SessionHandle());
    } else if (is(f, 2, 11)) {
      catalogName = p.readString();
    } else if (is(f, 3, 11)) {
      schemaName = p.readString();
    } else if (is(f, 4, 11)) {
      tableName = p.readString();
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeStruct(p, SESSION_HANDLE_DESC, sessionHandle);
    writeString(p, CATALOG_NAME_DESC, catalogName);
    writeString(p, SCHEMA_NAME_DESC, schemaName);
    writeString(p, TABLE_NAME_DESC, tableName);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {sessionHandle, catalogName, schemaName, tableName};
  }

  @Override
  public void validate() throws TException {
    require(sessionHandle, "sessionHandle");
  }
}
