/*
 * Holds the parameters of a table-listing request and reads and writes them in two wire formats.
 * The parameters are a required session handle, optional catalog, schema and table names, a list
 * of table-type strings, and optional direct-results settings. A field counts as set exactly when
 * it is non-null, so the presence checks, equality, hashing, toString and both schemes all key off
 * null. getScheme picks the field-by-field scheme for protocols whose usesStandardScheme is true
 * and the compact tuple scheme otherwise. Only the field-by-field path calls validate, before
 * writing and after reading; the tuple path assumes the session handle is present and marks the
 * other five fields in a bit set.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class GetTablesRequest extends TBaseStruct<GetTablesRequest, Object> implements ThriftStruct  {

  // Init thrift fields
  private static final TField SESSION_HANDLE_FIELD_DESC = new TField("sessionHandle", (byte) 12, (short)1);
  private static final TField CATALOG_NAME_FIELD_DESC = new TField("catalogName", (byte) 11, (short)2);
  private static final TField SCHEMA_NAME_FIELD_DESC = new TField("schemaName", (byte) 11, (short)3);
  private static final TField TABLE_NAME_FIELD_DESC = new TField("tableName", (byte) 11, (short)4);
  private static final TField TABLE_TYPES_FIELD_DESC = new TField("tableTypes", (byte) 15, (short)5);
  private static final TField GET_DIRECT_RESULTS_FIELD_DESC = new TField("getDirectResults", (byte) 12, (short)1281);
  /**
   * Required: validate throws when it is null, and the tuple writer writes it with no presence
   * bit, so it must be non-null before any write.
   */
  public SessionHandle sessionHandle;
  public String catalogName;
  public String schemaName;
  public String tableName;
  /**
   * Null means unset; an empty list still counts as set and is written with a zero count.
   */
  public List<String> tableTypes;
  public SparkGetDirectResults getDirectResults;

  public boolean isSetSessionHandle(){
    return this.sessionHandle != null;
  }

  /**
   * Presence is derived from the field being non-null, so only false has an effect (it clears the
   * field); true changes nothing and exists so the readers can mark a field after assigning it.
   */
  public void setSessionHandleIsSet(boolean value) {
    if( !value ) {
      this.sessionHandle = null;
    }
  }

  public boolean isSetCatalogName(){
    return this.catalogName != null;
  }

  public void setCatalogNameIsSet(boolean value) {
    if( !value ) {
      this.catalogName = null;
    }
  }

  public boolean isSetSchemaName(){
    return this.schemaName != null;
  }

  public void setSchemaNameIsSet(boolean value) {
    if( !value ) {
      this.schemaName = null;
    }
  }

  public boolean isSetTableName(){
    return this.tableName != null;
  }

  public void setTableNameIsSet(boolean value) {
    if( !value ) {
      this.tableName = null;
    }
  }

  /**
   * Null elements are dropped without creating the list, so adding only nulls leaves the field
   * unset; duplicates are kept in insertion order.
   */
  public void addToTableTypes(String elem) {
    if(elem == null){
      return;
    }
    if( this.tableTypes == null ) {
      this.tableTypes = new ArrayList<String>();
    }
    this.tableTypes.add(elem);
  }

  public boolean isSetTableTypes(){
    return this.tableTypes != null;
  }

  public void setTableTypesIsSet(boolean value) {
    if( !value ) {
      this.tableTypes = null;
    }
  }

  public boolean isSetGetDirectResults(){
    return this.getDirectResults != null;
  }

  public void setGetDirectResultsIsSet(boolean value) {
    if( !value ) {
      this.getDirectResults = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) {
      return false;
    }
    if (that instanceof GetTablesRequest) {
      return isEqualTo((GetTablesRequest)that);
    }
    return false;
  }

  /**
   * For each field, both unset counts as equal, exactly one set returns false, and both set
   * compares values; the first mismatch ends the walk.
   */
  public boolean isEqualTo(GetTablesRequest that) {
    if (that == null) {
      return false;
    }

    if (this == that) {
      return true;
    }

    boolean this_present_sessionHandle = this.isSetSessionHandle();
    boolean that_present_sessionHandle = that.isSetSessionHandle();
    if (this_present_sessionHandle || that_present_sessionHandle) {
      if (!(this_present_sessionHandle && that_present_sessionHandle))
        return false;
      // The session handle and direct-results structs are compared with their own equalsTo, not
      // equals.
      if (!this.sessionHandle.equalsTo(that.sessionHandle))
        return false;
    }

    boolean this_present_catalogName = this.isSetCatalogName();
    boolean that_present_catalogName = that.isSetCatalogName();
    if (this_present_catalogName || that_present_catalogName) {
      if (!(this_present_catalogName && that_present_catalogName))
        return false;
      if (!this.catalogName.equals(that.catalogName))
        return false;
    }

    boolean this_present_schemaName = this.isSetSchemaName();
    boolean that_present_schemaName = that.isSetSchemaName();
    if (this_present_schemaName || that_present_schemaName) {
      if (!(this_present_schemaName && that_present_schemaName))
        return false;
      if (!this.schemaName.equals(that.schemaName))
        return false;
    }

    boolean this_present_tableName = this.isSetTableName();
    boolean that_present_tableName = that.isSetTableName();
    if (this_present_tableName || that_present_tableName) {
      if (!(this_present_tableName && that_present_tableName))
        return false;
      if (!this.tableName.equals(that.tableName))
        return false;
    }

    boolean this_present_tableTypes = this.isSetTableTypes();
    boolean that_present_tableTypes = that.isSetTableTypes();
    if (this_present_tableTypes || that_present_tableTypes) {
      if (!(this_present_tableTypes && that_present_tableTypes))
        return false;
      // List.equals compares element by element in order, so the same table types in a different
      // order are unequal.
      if (!this.tableTypes.equals(that.tableTypes))
        return false;
    }

    boolean this_present_getDirectResults = this.isSetGetDirectResults();
    boolean that_present_getDirectResults = that.isSetGetDirectResults();
    if (this_present_getDirectResults || that_present_getDirectResults) {
      if (!(this_present_getDirectResults && that_present_getDirectResults))
        return false;
      if (!this.getDirectResults.equalsTo(that.getDirectResults))
        return false;
    }

    return true;
  }
  @Override
  public int hashCode() {
    // Each field first adds a marker that differs for set and unset, then its hash when set, so an
    // unset field and a set field never add the same amount at that step.
    int hashCode = 1;

    // Example: starting from 1 with a set session handle, this step gives 1 * 8191 + 131071 =
    // 139262 before the handle's own hash is folded in; int overflow simply wraps.
    hashCode = hashCode * 8191 + ((this.isSetSessionHandle()) ? 131071 : 524287);
    if (this.isSetSessionHandle())
      hashCode = hashCode * 8191 + this.sessionHandle.hashCode();

    hashCode = hashCode * 8191 + ((this.isSetCatalogName()) ? 131071 : 524287);
    if (this.isSetCatalogName())
      hashCode = hashCode * 8191 + this.catalogName.hashCode();

    hashCode = hashCode * 8191 + ((this.isSetSchemaName()) ? 131071 : 524287);
    if (this.isSetSchemaName())
      hashCode = hashCode * 8191 + this.schemaName.hashCode();

    hashCode = hashCode * 8191 + ((this.isSetTableName()) ? 131071 : 524287);
    if (this.isSetTableName())
      hashCode = hashCode * 8191 + this.tableName.hashCode();

    hashCode = hashCode * 8191 + ((this.isSetTableTypes()) ? 131071 : 524287);
    if (this.isSetTableTypes())
      hashCode = hashCode * 8191 + this.tableTypes.hashCode();

    hashCode = hashCode * 8191 + ((this.isSetGetDirectResults()) ? 131071 : 524287);
    if (this.isSetGetDirectResults())
      hashCode = hashCode * 8191 + this.getDirectResults.hashCode();

    return hashCode;
  }

  @Override
  public void write(ProtocolBase _oprot) throws TException {
    // Both write and read delegate to whichever scheme getScheme picks for the given protocol, so
    // the same protocol must be used on both ends.
    getScheme(_oprot).write(_oprot, this);
  }

  @Override
  public void read(ProtocolBase _iprot) throws TException {
    getScheme(_iprot).read(_iprot, this);
  }

  @Override
  public String toString() {
    // The session handle is always printed, even as null; later fields appear only when set, and
    // since first is cleared after the handle, each of them is preceded by a comma.
    StringBuilder sb = new StringBuilder("HGetTablesReq(");
    boolean first = true;

    sb.append("sessionHandle:");
    if (this.sessionHandle == null) {
      sb.append("null");
    } else {
      sb.append(this.sessionHandle);
    }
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
    if (isSetTableName()) {
      if (!first) sb.append(", ");
      sb.append("tableName:");
      if (this.tableName == null) {
        sb.append("null");
      } else {
        sb.append(this.tableName);
      }
      first = false;
    }
    if (isSetTableTypes()) {
      if (!first) sb.append(", ");
      sb.append("tableTypes:");
      if (this.tableTypes == null) {
        sb.append("null");
      } else {
        sb.append(this.tableTypes);
      }
      first = false;
    }
    if (isSetGetDirectResults()) {
      if (!first) sb.append(", ");
      sb.append("getDirectResults:");
      if (this.getDirectResults == null) {
        sb.append("null");
      } else {
        sb.append(this.getDirectResults);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  @Override
  public void validate() throws TException {
    if (this.sessionHandle == null) {
      // The exception is built from the field name and the full toString of this request.
      throw ProtocolErrors.requiredFieldMissing("sessionHandle", this.toString());
    }
    // check for sub-struct validity
    if (this.sessionHandle != null) {
      this.sessionHandle.validate();
    }
    if (this.getDirectResults != null) {
      this.getDirectResults.validate();
    }
  }
  /**
   * Reads and writes the struct with the tuple protocol.
   */
  static class StandardScheme extends SchemeBase {
    /**
     * The private constructor makes the lazy holder below the only source of instances.
     */
    private StandardScheme() {}

    /**
     * Tuple layout: session handle, a 5-bit presence set, then each present field in bit order;
     * there are no field ids or stop marker, so read must consume in exactly this order.
     */
    public void write(ProtocolBase oprot, GetTablesRequest struct) throws TException {
      // The cast throws ClassCastException unless the protocol is a TTupleProtocol.
      TTupleProtocol tOprot = (TTupleProtocol) oprot;
      // Written before the bit set and without a null check, because the tuple format treats the
      // handle as always present.
      struct.sessionHandle.write(tOprot);
      // Bits 0 to 4 mark catalog, schema, table name, table types and direct results; a change to
      // this order must match the read side.
      TBitSet optionals = new TBitSet();
      if (struct.isSetCatalogName()) {
        optionals.set(0);
      }
      if (struct.isSetSchemaName()) {
        optionals.set(1);
      }
      if (struct.isSetTableName()) {
        optionals.set(2);
      }
      if (struct.isSetTableTypes()) {
        optionals.set(3);
      }
      if (struct.isSetGetDirectResults()) {
        optionals.set(4);
      }
      tOprot.writeBitSet(optionals, 5);
      if (struct.isSetCatalogName()) {
        tOprot.writeString(struct.catalogName);
      }
      if (struct.isSetSchemaName()) {
        tOprot.writeString(struct.schemaName);
      }
      if (struct.isSetTableName()) {
        tOprot.writeString(struct.tableName);
      }
      if (struct.isSetTableTypes()) {
        {
          // The list goes out as a 32-bit element count followed by each string; for
          // ["TABLE","VIEW"] that is 2, then the two strings.
          tOprot.writeI32(struct.tableTypes.size());
          for (String elem : struct.tableTypes)
          {
            tOprot.writeString(elem);
          }
        }
      }
      if (struct.isSetGetDirectResults()) {
        struct.getDirectResults.write(tOprot);
      }
    }

    /**
     * Mirrors write step for step: session handle, 5-bit presence set, then each field whose bit
     * is on; validate is not called here.
     */
    public void read(ProtocolBase iprot, GetTablesRequest struct) throws TException {
      TTupleProtocol tIprot = (TTupleProtocol) iprot;
      struct.sessionHandle = new SessionHandle();
      struct.sessionHandle.read(tIprot);
      struct.setSessionHandleIsSet(true);
      TBitSet incoming = tIprot.readBitSet(5);
      if (incoming.get(0)) {
        struct.catalogName = tIprot.readString();
        struct.setCatalogNameIsSet(true);
      }
      if (incoming.get(1)) {
        struct.schemaName = tIprot.readString();
        struct.setSchemaNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.tableName = tIprot.readString();
        struct.setTableNameIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The element count comes from the stream; the element type code is fixed rather than
          // read, since the tuple format writes none.
          TypedCode list = new TypedCode((byte) 11, tIprot.readI32());
          struct.tableTypes = new ArrayList<String>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            String elem;
            elem = tIprot.readString();
            struct.tableTypes.add(elem);
          }
        }
        struct.setTableTypesIsSet(true);
      }
      if (incoming.get(4)) {
        struct.getDirectResults = new SparkGetDirectResults();
        struct.getDirectResults.read(tIprot);
        struct.setGetDirectResultsIsSet(true);
      }
    }

    /**
     * These overloads only cast to GetTablesRequest and forward, so a struct of another type fails
     * with ClassCastException.
     */
    @Override
    public void write(ProtocolBase oprot, StructBase struct) throws TException {
      write(oprot, (GetTablesRequest) struct);
    }

    @Override
    public void read(ProtocolBase iprot, StructBase struct) throws TException {
      read(iprot, (GetTablesRequest) struct);
    }

    @Override
    public void read(ProtocolBase iprot, Object struct) throws TException {
      read(iprot, (GetTablesRequest) struct);
    }

    @Override
    public void write(ProtocolBase oprot, Object struct) throws TException {
      write(oprot, (GetTablesRequest) struct);
    }
  }

  /**
   * Reads and writes the struct field by field.
   */
  static class TupleScheme extends StandardSchemeBase {
    /**
     * Instances come only from the lazy holder below.
     */
    private TupleScheme() {}

    /**
     * Reads tagged fields until the stop marker, in any order, assigning by field id; a later
     * occurrence of the same id overwrites an earlier one.
     */
    public void read(ProtocolBase iprot, GetTablesRequest struct) throws TException {
      iprot.readStructBegin();
      while(true) {
        TField schemeField = iprot.readFieldBegin();
        // A type code of 0 marks the end of the struct's fields.
        if(schemeField.type == 0 ){
          break;
        }
        switch(schemeField.id){
          case 1:
            // The value is taken only when its type code matches the descriptor's; a mismatch is
            // skipped, leaving that field unset rather than failing.
            if( schemeField.type == 12 ){
              struct.sessionHandle = new SessionHandle();
              struct.sessionHandle.read(iprot);
              struct.setSessionHandleIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2:
            if( schemeField.type == 11 ){
              struct.catalogName = iprot.readString();
              struct.setCatalogNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3:
            if( schemeField.type == 11 ){
              struct.schemaName = iprot.readString();
              struct.setSchemaNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4:
            if( schemeField.type == 11 ){
              struct.tableName = iprot.readString();
              struct.setTableNameIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5:
            if( schemeField.type == 15 ){
              {
                // Unlike the tuple read, the list header here carries its own element type and
                // count, and readListEnd must follow the elements.
                TypedCode list = iprot.readListBegin();
                struct.tableTypes = new ArrayList<String>(list.size);
                for(int i = 0; i < list.size; ++i) {
                  String elem;
                  elem = iprot.readString();
                  struct.tableTypes.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setTableTypesIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1281:
            if( schemeField.type == 12 ){
              struct.getDirectResults = new SparkGetDirectResults();
              struct.getDirectResults.read(iprot);
              struct.setGetDirectResultsIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped so the rest of the struct can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after all fields are consumed, so a stream that never supplied the session handle
      // fails here with the stream already past the struct.
      struct.validate();
    }

    /**
     * Validating first means a struct without a session handle throws before anything is written.
     */
    public void write(ProtocolBase oprot, GetTablesRequest struct) throws TException {
      struct.validate();

      oprot.writeStructBegin();
      // Only set fields get a tagged entry, so an unset optional field is absent from the output
      // rather than written as null.
      if( struct.sessionHandle != null) {
        oprot.writeFieldBegin(SESSION_HANDLE_FIELD_DESC);
        struct.sessionHandle.write(oprot);
        oprot.writeFieldEnd();
      }
      if( struct.catalogName != null ){
        if (struct.isSetCatalogName()) {
          oprot.writeFieldBegin(CATALOG_NAME_FIELD_DESC);
          oprot.writeString(struct.catalogName);
          oprot.writeFieldEnd();
        }
      }
      if( struct.schemaName != null ){
        if (struct.isSetSchemaName()) {
          oprot.writeFieldBegin(SCHEMA_NAME_FIELD_DESC);
          oprot.writeString(struct.schemaName);
          oprot.writeFieldEnd();
        }
      }
      if( struct.tableName != null ){
        if (struct.isSetTableName()) {
          oprot.writeFieldBegin(TABLE_NAME_FIELD_DESC);
          oprot.writeString(struct.tableName);
          oprot.writeFieldEnd();
        }
      }
      if( struct.tableTypes != null ){
        if (struct.isSetTableTypes()) {
          oprot.writeFieldBegin(TABLE_TYPES_FIELD_DESC);
          {
            // The list header records the element type code and count ahead of the strings.
            oprot.writeListBegin(new TypedCode((byte) 11, struct.tableTypes.size()));
            for(String elem : struct.tableTypes) {
              oprot.writeString(elem);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if( struct.getDirectResults != null ){
        if (struct.isSetGetDirectResults()) {
          oprot.writeFieldBegin(GET_DIRECT_RESULTS_FIELD_DESC);
          struct.getDirectResults.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the field sequence that the reader's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void write(ProtocolBase oprot, StructBase struct) throws TException {
      write(oprot, (GetTablesRequest) struct);
    }

    @Override
    public void read(ProtocolBase iprot, StructBase struct) throws TException {
      read(iprot, (GetTablesRequest) struct);
    }

    @Override
    public void read(ProtocolBase iprot, Object struct) throws TException {
      read(iprot, (GetTablesRequest) struct);
    }

    @Override
    public void write(ProtocolBase oprot, Object struct) throws TException {
      write(oprot, (GetTablesRequest) struct);
    }
  }

  /**
   * Created on first use and then reused; both holders keep one stateless scheme per class.
   */
  private static StandardScheme standardSchemeInstance;

  /**
   * Returns the tuple-format scheme (the StandardScheme class), which getScheme uses when the
   * protocol reports usesStandardScheme as false.
   */
  private static StandardScheme getTupleScheme() {
    if (standardSchemeInstance == null) {
      standardSchemeInstance = new StandardScheme();
    }

    return standardSchemeInstance;
  }

  private static TupleScheme tupleSchemeInstance;

  /**
   * Returns the field-by-field scheme (the TupleScheme class), which getScheme uses when
   * usesStandardScheme is true.
   */
  private static TupleScheme getStandardScheme() {
    if (tupleSchemeInstance == null) {
      tupleSchemeInstance = new TupleScheme();
    }

    return tupleSchemeInstance;
  }

  /**
   * Accepts a single table-type string rather than a list; the request is built with that one
   * entry.
   */
  public GetTablesRequest(
    SessionHandle sessionHandle,
    String catalogName,
    String schemaName,
    String tableName,
    String tableTypes)
  {
    this.sessionHandle = sessionHandle;
    this.catalogName = catalogName;
    this.schemaName = schemaName;
    this.tableName = tableName;
    // Goes through addToTableTypes, so a null argument leaves tableTypes unset instead of holding
    // a null element.
    this.addToTableTypes(tableTypes);
  }

  /**
   * The protocol decides the format: true selects the tagged field-by-field encoding, false the
   * compact tuple encoding.
   */
  public Scheme<GetTablesRequest> getScheme(ProtocolBase prot){
    return prot.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
  }
}
