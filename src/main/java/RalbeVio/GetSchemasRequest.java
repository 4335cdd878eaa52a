/*
 * Request struct that carries a required session handle plus optional catalog and schema names,
 * and serializes them through a ProtocolBase. A field counts as set when it is non-null, so there
 * are no presence bits. Equality, hashing and toString all follow that rule. The standard scheme
 * writes tagged fields, skips unknown ones on read and validates that a session handle exists. The
 * tuple scheme always writes the handle first, then a two-bit presence set, then only the names
 * that are present.
 */
package RalbeVio;

public class GetSchemasRequest extends TBaseStruct<GetSchemasRequest, Object>
    implements ThriftStruct {
  /**
   * Descriptors with ids 1 to 3; the standard reader matches incoming fields by these ids and
   * their type codes.
   */
  private static final TField SESSION_HANDLE_FIELD = new TField("sessionHandle", (byte) 12, (short) 1);
  private static final TField CATALOG_NAME_FIELD = new TField("catalogName", (byte) 11, (short) 2);
  private static final TField SCHEMA_NAME_FIELD = new TField("schemaName", (byte) 11, (short) 3);
  /**
   * sessionHandle is required by validate; catalogName and schemaName are optional, and null means
   * absent.
   */
  public SessionHandle sessionHandle;
  public String catalogName;
  public String schemaName;
  private static GetSchemasRequestStandardScheme standardSchemeInstance;
  private static GetSchemasRequestTupleScheme tupleSchemeInstance;

  /**
   * Scheme singletons are created on first use and then shared.
   */
  private static GetSchemasRequestStandardScheme standardScheme() {
    if (standardSchemeInstance == null) {
      standardSchemeInstance = new GetSchemasRequestStandardScheme();
    }
    return standardSchemeInstance;
  }

  private static GetSchemasRequestTupleScheme tupleScheme() {
    if (tupleSchemeInstance == null) {
      tupleSchemeInstance = new GetSchemasRequestTupleScheme();
    }
    return tupleSchemeInstance;
  }

  /**
   * Stores the arguments as given; a null argument leaves that field unset.
   */
  public GetSchemasRequest(SessionHandle sessionHandle, String catalogName, String schemaName) {
    this.sessionHandle = sessionHandle;
    this.catalogName = catalogName;
    this.schemaName = schemaName;
  }

  public boolean isSetSessionHandle() {
    return sessionHandle != null;
  }


  /**
   * Passing true has no effect, because set-ness comes from non-null; passing false clears the
   * field to null. The same holds for the other two setters.
   */
  public void setSessionHandleIsSet(boolean value) {
    if (!value) {
      sessionHandle = null;
    }
  }

  public boolean isSetCatalogName() {
    return catalogName != null;
  }


  public void setCatalogNameIsSet(boolean value) {
    if (!value) {
      catalogName = null;
    }
  }

  public boolean isSetSchemaName() {
    return schemaName != null;
  }


  public void setSchemaNameIsSet(boolean value) {
    if (!value) {
      schemaName = null;
    }
  }

  @Override
  public boolean equals(Object iException) {
    if (iException == null) {
      return false;
    }
    if (iException instanceof GetSchemasRequest) {
      return isEqualTo((GetSchemasRequest) iException);
    }
    return false;
  }

  /**
   * For each field, equality requires both sides to be absent, or both present and equal; the
   * first difference returns false.
   */
  public boolean isEqualTo(GetSchemasRequest tgetschemasreq) {
    if (tgetschemasreq == null) {
      return false;
    }
    if (this == tgetschemasreq) {
      return true;
    }

    boolean isThisSetSessionHandle = isSetSessionHandle();
    boolean isTgetschemasreqSetSessionHandle = tgetschemasreq.isSetSessionHandle();
    if (isThisSetSessionHandle || isTgetschemasreqSetSessionHandle) {
      if (!(isThisSetSessionHandle && isTgetschemasreqSetSessionHandle)) {
        return false;
      }
      // Compares session handles with SessionHandle.isEqualTo rather than equals.
      if (!sessionHandle.equalsTo(tgetschemasreq.sessionHandle)) {
        return false;
      }
    }

    boolean isThisSetCatalogName = isSetCatalogName();
    boolean isTgetschemasreqSetCatalogName = tgetschemasreq.isSetCatalogName();
    if (isThisSetCatalogName || isTgetschemasreqSetCatalogName) {
      if (!(isThisSetCatalogName && isTgetschemasreqSetCatalogName)) {
        return false;
      }
      if (!catalogName.equals(tgetschemasreq.catalogName)) {
        return false;
      }
    }

    boolean isThisSetSchemaName = isSetSchemaName();
    boolean isTgetschemasreqSetSchemaName = tgetschemasreq.isSetSchemaName();
    if (isThisSetSchemaName || isTgetschemasreqSetSchemaName) {
      if (!(isThisSetSchemaName && isTgetschemasreqSetSchemaName)) {
        return false;
      }
      if (!schemaName.equals(tgetschemasreq.schemaName)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // Each field adds a set or unset marker and then its own hash if present, so instances that
    // isEqualTo treats as equal hash the same.
    hashCode = hashCode * 8191 + ((isSetSessionHandle()) ? 131071 : 524287);
    if (isSetSessionHandle())
      hashCode = hashCode * 8191 + sessionHandle.hashCode();

    hashCode = hashCode * 8191 + ((isSetCatalogName()) ? 131071 : 524287);
    if (isSetCatalogName())
      hashCode = hashCode * 8191 + catalogName.hashCode();

    hashCode = hashCode * 8191 + ((isSetSchemaName()) ? 131071 : 524287);
    if (isSetSchemaName())
      hashCode = hashCode * 8191 + schemaName.hashCode();

    return hashCode;
  }


  @Override
  public void read(ProtocolBase iprot) throws TException {
    getScheme(iprot).read(iprot, this);
  }


  @Override
  public void write(ProtocolBase oprot) throws TException {
    getScheme(oprot).write(oprot, this);
  }

  @Override
  public String toString() {
    // The session handle is always printed, as null if absent, and names appear only when set, for
    // example HGetSchemasReq(sessionHandle:h, schemaName:s).
    StringBuilder sb = new StringBuilder("HGetSchemasReq(");
    boolean first = true;

    sb.append("sessionHandle:");
    if (this.sessionHandle == null) {
      sb.append("null");
    } else {
      sb.append(this.sessionHandle);
    }
    // Clearing first after the handle makes every later field start with a comma separator.
    first = false;
    if (isSetCatalogName()) {
      if (!first) sb.append(", ");
      sb.append("catalogName:");
      if (this.catalogName == null) {
        sb.append("null");
      } else {
        sb.append(this.catalogName);
      }
      first = false;
    }
    if (isSetSchemaName()) {
      if (!first) sb.append(", ");
      sb.append("schemaName:");
      if (this.schemaName == null) {
        sb.append("null");
      } else {
        sb.append(this.schemaName);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void validate() throws TException {
    if (sessionHandle == null) {
      throw ProtocolErrors.requiredFieldMissing("sessionHandle", toString());
    }
    if (sessionHandle != null)
      sessionHandle.validate();
  }


  public Scheme<GetSchemasRequest> getScheme(ProtocolBase iprot) {
    return (iprot.usesStandardScheme()) ? standardScheme() : tupleScheme();
  }

  /**
   * Compact format with no field ids; the read method must consume fields in exactly the order
   * that write produces them.
   */
  static class GetSchemasRequestTupleScheme extends SchemeBase {

    private GetSchemasRequestTupleScheme() {
    }

    public void write(ProtocolBase iprot, GetSchemasRequest struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) iprot;
      // The handle is written without a presence bit because it is required, so it must be
      // non-null here; this path does not call validate.
      struct.sessionHandle.write(oprot);
      TBitSet optionals = new TBitSet();
      if (struct.isSetCatalogName()) {
        optionals.set(0);
      }
      if (struct.isSetSchemaName()) {
        optionals.set(1);
      }
      // Bit 0 is catalogName and bit 1 is schemaName. With only schemaName set, the bitset is {1}
      // and the single string that follows is the schema name.
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetCatalogName()) {
        oprot.writeString(struct.catalogName);
      }
      if (struct.isSetSchemaName()) {
        oprot.writeString(struct.schemaName);
      }
    }

    public void read(ProtocolBase oprot, GetSchemasRequest struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) oprot;
      // Always builds and reads a SessionHandle, which mirrors the unconditional write.
      struct.sessionHandle = new SessionHandle();
      struct.sessionHandle.read(iprot);
      struct.setSessionHandleIsSet(true);
      // Reads two bits, matching the width write uses.
      TBitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.catalogName = iprot.readString();
        struct.setCatalogNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.schemaName = iprot.readString();
        struct.setSchemaNameIsSet(true);
      }
    }

    @Override
    public void write(ProtocolBase prot, StructBase struct) throws TException {
      write(prot, (GetSchemasRequest) struct);
    }

    @Override
    public void read(ProtocolBase prot, StructBase struct) throws TException {
      read(prot, (GetSchemasRequest) struct);
    }

    @Override
    public void read(ProtocolBase prot, Object struct) throws TException {
      read(prot, (GetSchemasRequest) struct);
    }

    @Override
    public void write(ProtocolBase prot, Object struct) throws TException {
      write(prot, (GetSchemasRequest) struct);
    }
  }

  static class GetSchemasRequestStandardScheme extends StandardSchemeBase {

    private GetSchemasRequestStandardScheme() {
    }

    /**
     * Loops until a type 0 header. Known ids with the expected type fill their field, and anything
     * else is skipped; validate then rejects a message that lacked id 1, after the whole struct
     * has been consumed.
     */
    public void read(ProtocolBase iprot, GetSchemasRequest struct) throws TException {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id) {
          case 1: // SESSION_HANDLE
            if (schemeField.type == 12) {
              struct.sessionHandle = new SessionHandle();
              struct.sessionHandle.read(iprot);
              struct.setSessionHandleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CATALOG_NAME
            if (schemeField.type == 11) {
              struct.catalogName = iprot.readString();
              struct.setCatalogNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SCHEMA_NAME
            if (schemeField.type == 11) {
              struct.schemaName = iprot.readString();
              struct.setSchemaNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(ProtocolBase oprot, GetSchemasRequest struct) throws TException {
      // Validation runs before anything is written, so a request without a session handle fails
      // without emitting a partial struct.
      struct.validate();

      oprot.writeStructBegin();
      if (struct.sessionHandle != null) {
        oprot.writeFieldBegin(GetSchemasRequest.SESSION_HANDLE_FIELD);
        struct.sessionHandle.write(oprot);
        oprot.writeFieldEnd();
      }
      // Absent optional names produce no field, so the reader leaves them null.
      if (struct.catalogName != null) {
        if (struct.isSetCatalogName()) {
          oprot.writeFieldBegin(GetSchemasRequest.CATALOG_NAME_FIELD);
          oprot.writeString(struct.catalogName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.schemaName != null) {
        if (struct.isSetSchemaName()) {
          oprot.writeFieldBegin(GetSchemasRequest.SCHEMA_NAME_FIELD);
          oprot.writeString(struct.schemaName);
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    /**
     * Generic overloads that cast and dispatch to the typed methods; a struct of another class
     * throws ClassCastException.
     */
    @Override
    public void write(ProtocolBase prot, StructBase struct) throws TException {
      write(prot, (GetSchemasRequest) struct);
    }

    @Override
    public void read(ProtocolBase prot, StructBase struct) throws TException {
      read(prot, (GetSchemasRequest) struct);
    }

    @Override
    public void read(ProtocolBase prot, Object struct) throws TException {
      read(prot, (GetSchemasRequest) struct);
    }

    @Override
    public void write(ProtocolBase prot, Object struct) throws TException {
      write(prot, (GetSchemasRequest) struct);
    }
  }

}
