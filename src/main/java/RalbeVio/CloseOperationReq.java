/*
 * Carries one operation handle as a struct that reads and writes itself through one of two
 * schemes, picked per protocol. The standard scheme walks tagged fields until the stop marker and
 * skips unknown ids; it writes the handle as field 1, then a stop. The tuple scheme writes only
 * the handle's own encoding, with no tags. Both scheme instances are static, built on first use
 * and shared by every request. The standard path validates before writing and after reading, so a
 * missing handle fails there; the tuple path does no validation.
 */
package RalbeVio;

public class CloseOperationReq   extends TBaseStruct<CloseOperationReq , Object>
        implements StructBase {
  /**
   * Describes field id 1 with type 12. The standard reader accepts the handle only under this same
   * id and type.
   */
  private static final TField OPERATION_HANDLE_DESC = new TField("operationHandle", (byte) 12, (short) 1);

  private static StandardScheme standardScheme;
  /**
   * Built on the first call and reused afterwards. It holds no per-request state, so one instance
   * serves every request.
   */
  private static StandardScheme getStandardSchemeFactory(){
    if (standardScheme==null)standardScheme=new StandardScheme();
    return standardScheme;
  }

  private static TupleScheme tupleScheme;
  private static TupleScheme getTupleSchemeFactory(){
    if (tupleScheme==null){
      tupleScheme=new TupleScheme();
    }
    return tupleScheme;
  }

  public OperationHandle operationHandle;

  public CloseOperationReq(OperationHandle operationHandle ){
    this.operationHandle = operationHandle;
  }

  public boolean isSetOperationHandle(){
    return this.operationHandle != null ;
  }

  /**
   * Passing false clears the handle. Passing true changes nothing, because "set" is derived from
   * the handle being non-null, so the readers call this only after assigning a handle.
   */
  public void setOperationHandleSet(boolean value){
    if (!value){
      this.operationHandle = null;
    }
  }
  @Override
  public  boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof CloseOperationReq)
      return this.equalsTo((CloseOperationReq)that);
    return false;
  }

  /**
   * Two requests match when both handles are unset, or both are set and equal by
   * OperationHandle.equalsTo. One set and one unset never match.
   */
  public boolean equalsTo(CloseOperationReq that) {
    if (that == null)
      return false;
    if (this == that)
      return true;
    boolean operationHandle1 = this.isSetOperationHandle();
    boolean operationHandle2 = that.isSetOperationHandle();
    if ((operationHandle1) || (operationHandle2)){
      if (!(operationHandle1 && operationHandle2))
        return false;
      if (!this.operationHandle.equalsTo(that.operationHandle))
        return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The tag term differs for set and unset handles. Unset gives 1*8191+524287 = 532478. Set
    // gives 8191+131071 = 139262, then 139262*8191 plus the handle's hash, with int arithmetic
    // wrapping on overflow.
    result = result * 8191 + ((this.isSetOperationHandle()) ? 131071 : 524287);
    if (this.isSetOperationHandle())
      result = result * 8191 + this.operationHandle.hashCode();
    return result;
  }

  @Override
  public void read(ProtocolBase protocol) throws TException {
    this.getScheme(protocol).read(protocol, this);
  }
  
  @Override
  public void write(ProtocolBase protocol) throws TException {
    this.getScheme(protocol).write(protocol, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("HCloseOperationReq(");
    boolean first = true;

    sb.append("operationHandle:");
    if (this.operationHandle == null){
      sb.append("null");
    } else {
      sb.append(this.operationHandle);
    }
    first = false;

    sb.append(")");
    return sb.toString();
  }

  @Override
  public void validate() throws TException {
    // check for required fields
    if (operationHandle == null) {
      throw ProtocolErrors.requiredFieldMissing("operationHandle", toString());
    }
    // check for sub-struct validity
    if (operationHandle != null) {
      operationHandle.validate();
    }
  }

  /**
   * The protocol decides the scheme: the standard one if it reports usesStandardScheme, otherwise
   * the tuple one, which casts the protocol to TTupleProtocol.
   */
  public Scheme<CloseOperationReq> getScheme(ProtocolBase protocol) {
    return (protocol.usesStandardScheme() ? getStandardSchemeFactory() : getTupleSchemeFactory());
  }

  static class TupleScheme extends SchemeBase {
    private TupleScheme() {}

    /**
     * Writes the handle with no field header or stop marker, and without validating. The handle
     * must be non-null here, or this line throws a NullPointerException.
     */
    public void write(ProtocolBase prot, CloseOperationReq strt) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      strt.operationHandle.write(oprot);
    }

    public void read(ProtocolBase prot, CloseOperationReq strt) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Always builds a fresh handle and reads it in place, because the tuple encoding has no
      // field tags and the handle is always present.
      strt.operationHandle = new OperationHandle();
      strt.operationHandle.read(iprot);
      strt.setOperationHandleSet(true);
    }

    @Override
    public void write(ProtocolBase prot, StructBase strt) throws TException {
      write(prot, (CloseOperationReq) strt);
    }

    @Override
    public void read(ProtocolBase prot, StructBase strt) throws TException {
      read(prot, (CloseOperationReq) strt);
    }

    @Override
    public void read(ProtocolBase prot, Object strt) throws TException {
      read(prot, (CloseOperationReq) strt);
    }

    @Override
    public void write(ProtocolBase prot, Object strt) throws TException {
      write(prot, (CloseOperationReq) strt);
    }
  }

  static   class StandardScheme extends StandardSchemeBase {
    private StandardScheme() {}

    /**
     * Loops field by field. Id 1 is read only when its type is 12; a mismatched type or any other
     * id is skipped, so unknown fields from newer peers are tolerated.
     */
    public void read(ProtocolBase iprot, CloseOperationReq strt) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while ((boolean)true){
        schemeField = iprot.readFieldBegin();
        // field type 0 ends the struct
        if (schemeField.type == 0){
          break;
        }
        switch (schemeField.id){
          case 1:
            if (schemeField.type == 12) {
              strt.operationHandle = new OperationHandle();
              strt.operationHandle.read(iprot);
              strt.setOperationHandleSet(true);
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

      // Runs after the struct end, so input that never carried field 1 fails here with a
      // required-field error.
      strt.validate();
    }

    public void write(ProtocolBase oprot, CloseOperationReq strt) throws TException {
      // Validating first means nothing reaches the protocol when the handle is missing. As a
      // result, the null check below always passes.
      strt.validate();

      oprot.writeStructBegin();
      if (strt.operationHandle != null) {
        oprot.writeFieldBegin(OPERATION_HANDLE_DESC);
        strt.operationHandle.write(oprot);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

    @Override
    public void write(ProtocolBase prot, StructBase strt) throws TException {
      write(prot, (CloseOperationReq) strt);
    }

    @Override
    public void read(ProtocolBase prot, StructBase strt) throws TException {
      read(prot, (CloseOperationReq) strt);
    }

    @Override
    public void read(ProtocolBase prot, Object strt) throws TException {
      read(prot, (CloseOperationReq) strt);
    }

    @Override
    public void write(ProtocolBase prot, Object strt) throws TException {
      write(prot, (CloseOperationReq) strt);
    }
  }

}
