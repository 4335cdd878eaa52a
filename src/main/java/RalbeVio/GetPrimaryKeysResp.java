/*
 * Holds a response made of a required status struct and two optional structs, an operation handle
 * and direct results, and moves it to and from the wire. A field counts as present exactly when it
 * is non-null. The protocol picks one of two encodings: the standard scheme tags each field with
 * its id, while the tuple scheme writes status first, then a two-bit presence mask, then the set
 * optional fields in order. The standard read and write both call validate, so a message without
 * status is rejected on either side.
 */
package RalbeVio;

public class GetPrimaryKeysResp extends TBaseStruct<GetPrimaryKeysResp, Object> implements StructLike {
  /**
   * Each descriptor gives the wire name, type 12 (a struct) and field id; the standard reader's
   * switch matches the same ids 1, 2 and 1281.
   */
  private static final TField STATUS_DESC = new TField("status", (byte)12, (short)1);
  private static final TField OPERATION_HANDLE_DESC = new TField("operationHandle", (byte)12, (short)2);
  private static final TField DIRECT_RESULTS_DESC = new TField("directResults", (byte)12, (short)1281);

  /**
   * Presence is tracked only by nullness; there are no separate isset flags.
   */
  public TStatus status; // required
  public OperationHandle operationHandle; // optional
  public DirectResults directResults; // optional

  @Override
  public void clear() {
    this.status = null;
    this.operationHandle = null;
    this.directResults = null;
  }

  @Override
  public TStatus getStatus() {
    return this.status;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return this.status != null;
  }

  /**
   * Passing true does nothing, because presence follows from assignment; readers assign the field
   * first and only then call this.
   */
  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  public OperationHandle getOperationHandle() {
    return this.operationHandle;
  }

  /** Returns true if field operationHandle is set (has been assigned a value) and false otherwise */
  public boolean isSetOperationHandle() {
    return this.operationHandle != null;
  }

  public void setOperationHandleIsSet(boolean value) {
    if (!value) {
      this.operationHandle = null;
    }
  }

  /** Returns true if field directResults is set (has been assigned a value) and false otherwise */
  public boolean isSetDirectResults() {
    return this.directResults != null;
  }

  public void setDirectResultsIsSet(boolean value) {
    if (!value) {
      this.directResults = null;
    }
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof GetPrimaryKeysResp)
      return this.isEqualTo((GetPrimaryKeysResp)that);
    return false;
  }

  /**
   * Checks reference identity first, then compares each field by its presence pair: both absent
   * counts as equal, one absent as unequal, and both present defers to the field's own isEqualTo.
   */
  public boolean isEqualTo(GetPrimaryKeysResp that) {
    if (that == null)
      return false;
    if (this == that)
      return true;

    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (!this.status.equalsTo(that.status))
        return false;
    }

    boolean this_present_operationHandle = true && this.isSetOperationHandle();
    boolean that_present_operationHandle = true && that.isSetOperationHandle();
    if (this_present_operationHandle || that_present_operationHandle) {
      if (!(this_present_operationHandle && that_present_operationHandle))
        return false;
      if (!this.operationHandle.equalsTo(that.operationHandle))
        return false;
    }

    boolean this_present_directResults = true && this.isSetDirectResults();
    boolean that_present_directResults = true && that.isSetDirectResults();
    if (this_present_directResults || that_present_directResults) {
      if (!(this_present_directResults && that_present_directResults))
        return false;
      if (!this.directResults.equalsTo(that.directResults))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int hashCode = 1;

    // Each field adds a presence marker (131071 when set, 524287 when unset), then its own hash if
    // set. With nothing set, the first step gives 1*8191+524287 = 532478; later steps wrap
    // silently in int arithmetic.
    hashCode = hashCode * 8191 + ((isSetStatus()) ? 131071 : 524287);
    if (isSetStatus())
      hashCode = hashCode * 8191 + status.hashCode();

    hashCode = hashCode * 8191 + ((isSetOperationHandle()) ? 131071 : 524287);
    if (isSetOperationHandle())
      hashCode = hashCode * 8191 + operationHandle.hashCode();

    hashCode = hashCode * 8191 + ((isSetDirectResults()) ? 131071 : 524287);
    if (isSetDirectResults())
      hashCode = hashCode * 8191 + directResults.hashCode();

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
    // Status is always printed, even as null; optional fields appear only when set. Since first is
    // cleared after status, every later field is preceded by a comma.
    StringBuilder sb = new StringBuilder("HGetPrimaryKeysResp(");
    boolean first = true;

    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    first = false;
    if (isSetOperationHandle()) {
      if (!first) sb.append(", ");
      sb.append("operationHandle:");
      if (this.operationHandle == null) {
        sb.append("null");
      } else {
        sb.append(this.operationHandle);
      }
      first = false;
    }
    if (isSetDirectResults()) {
      if (!first) sb.append(", ");
      sb.append("directResults:");
      if (this.directResults == null) {
        sb.append("null");
      } else {
        sb.append(this.directResults);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Throws if status is absent, then recursively validates whichever sub-structs are present.
   */
  @Override
  public void validate() throws TException {
    // check for required fields
    if (status == null) {
      throw ProtocolErrors.requiredFieldMissing("status", toString());
    }

    // check for sub-struct validity
    if (status != null) {
      status.validate();
    }
    if (operationHandle != null) {
      operationHandle.validate();
    }
    if (directResults != null) {
      directResults.validate();
    }
  }

  /**
   * The protocol's own flag selects the encoding, so the reading side must use a protocol of the
   * same kind as the writing side.
   */
  public Scheme<GetPrimaryKeysResp> getScheme(ProtocolBase proto) {
    return (proto.usesStandardScheme() ? getStandardScheme() : getTupleScheme());
  }
  /**
   * Both scheme instances are created lazily on first use and then reused for every struct.
   */
  private static StandardScheme standardScheme;

  private static StandardScheme getStandardScheme() {
    if (standardScheme == null) {
      standardScheme = new StandardScheme();
    }
    return standardScheme;
  }

  private static TupleScheme tupleScheme;

  private static TupleScheme getTupleScheme() {
    if (tupleScheme == null) {
      tupleScheme = new TupleScheme();
    }
    return tupleScheme;
  }

  static class StandardScheme extends StandardSchemeBase<GetPrimaryKeysResp> {

    private StandardScheme() {
    }

    /**
     * Reads field headers until the stop marker (type 0). A field with an unknown id or an
     * unexpected type is skipped rather than rejected, and later duplicates of a known id
     * overwrite earlier ones.
     */
    public void read(ProtocolBase iprot, GetPrimaryKeysResp struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // STATUS
            if (schemeField.type == 12) {
              struct.status = new TStatus();
              struct.status.read(iprot);
              struct.setStatusIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // OPERATION_HANDLE
            if (schemeField.type == 12) {
              struct.operationHandle = new OperationHandle();
              struct.operationHandle.read(iprot);
              struct.setOperationHandleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 1281: // DIRECT_RESULTS
            if (schemeField.type == 12) {
              struct.directResults = new DirectResults();
              struct.directResults.read(iprot);
              struct.setDirectResultsIsSet(true);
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
      // Validation runs only after the whole struct is consumed, so a missing status is reported
      // without leaving the stream mid-struct.
      struct.validate();
    }

    public void write(ProtocolBase oprot, GetPrimaryKeysResp struct) throws TException {
      // Validating before writeStructBegin means a missing status fails before any bytes reach the
      // protocol.
      struct.validate();

      oprot.writeStructBegin();
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_DESC);
        struct.status.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.operationHandle != null) {
        if (struct.isSetOperationHandle()) {
          oprot.writeFieldBegin(OPERATION_HANDLE_DESC);
          struct.operationHandle.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.directResults != null) {
        if (struct.isSetDirectResults()) {
          oprot.writeFieldBegin(DIRECT_RESULTS_DESC);
          struct.directResults.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker is what ends the reader's field loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static class TupleScheme extends SchemeBase<GetPrimaryKeysResp> {

    private TupleScheme() {
    }

    /**
     * No field ids are written, so the order here must match read exactly: status, then the mask,
     * then operationHandle and directResults. For example, with only directResults set, just bit 1
     * is on in the mask.
     */
    public void write(ProtocolBase prot, GetPrimaryKeysResp struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Status has no presence bit; the reader always expects it first.
      struct.status.write(oprot);
      TBitSet optionals = new TBitSet();
      if (struct.isSetOperationHandle()) {
        optionals.set(0);
      }
      if (struct.isSetDirectResults()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetOperationHandle()) {
        struct.operationHandle.write(oprot);
      }
      if (struct.isSetDirectResults()) {
        struct.directResults.write(oprot);
      }
    }

    /**
     * Mirrors write step by step. Unlike the standard scheme, this path does not call validate.
     */
    public void read(ProtocolBase prot, GetPrimaryKeysResp struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.status = new TStatus();
      struct.status.read(iprot);
      struct.setStatusIsSet(true);
      TBitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.operationHandle = new OperationHandle();
        struct.operationHandle.read(iprot);
        struct.setOperationHandleIsSet(true);
      }
      if (incoming.get(1)) {
        struct.directResults = new DirectResults();
        struct.directResults.read(iprot);
        struct.setDirectResultsIsSet(true);
      }
    }
  }

}
