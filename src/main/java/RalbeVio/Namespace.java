package RalbeVio;

/**
 * TNamespace (extension): {1: catalogName, 2: schemaName}.
 */
public class Namespace extends TaggedStruct<Namespace> {
  private static final TField CATALOG_NAME_DESC = new TField("catalogName", (byte) 11, (short) 1);
  private static final TField SCHEMA_NAME_DESC = new TField("schemaName", (byte) 11, (short) 2);
  public String catalogName;
  public String schemaName;

  @Override
  protected boolean readField(ProtocolBase p, TField f) throws TException {
    if (is(f, 1, 11)) {
      catalogName = p.readString();
    } else if (is(f, 2, 11)) {
      schemaName = p.readString();
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected void writeFields(ProtocolBase p) throws TException {
    writeString(p, CATALOG_NAME_DESC, catalogName);
    writeString(p, SCHEMA_NAME_DESC, schemaName);
  }

  @Override
  protected Object[] fields() {
    return new Object[] {catalogName, schemaName};
  }
}
