/*
 * Holds a request made of a session handle and an InfoType, and serializes it through one of two
 * schemes. read and write hand off to getScheme, which picks the standard scheme when the protocol
 * says it uses one and the tuple scheme otherwise. The standard scheme writes tagged fields and
 * skips unknown ones. The tuple scheme writes both values back to back with no tags. Both fields
 * are required: validate rejects a null in either, and the standard scheme calls it before writing
 * and after reading.
 */
package RalbeVio;

/**
 * GetInfo request: a session handle and the type of information asked for.
 */
public class GetInfoReq extends TBaseStruct<GetInfoReq, Object> implements ThriftStruct {
    /**
     * Only the standard scheme's write uses these descriptors. Each pairs a field name with its
     * wire type code and its field id, 1 for the handle and 2 for the info type, and the ids must
     * match the case labels in the standard read.
     */
    private static final TField SESSION_HANDLE_FIELD_DESC = new TField("sessionHandle", (byte) 12, (short) 1);
    private static final TField INFO_TYPE_FIELD_DESC = new TField("infoType", (byte) 8, (short) 2);

    /**
     * Each scheme is built on first request and then reused for every instance.
     */
    private static GetInfoReqStandardScheme standardSchemeInstance = null;

    private static GetInfoReqStandardScheme getStandardScheme() {
        if (standardSchemeInstance == null)
            standardSchemeInstance = new GetInfoReqStandardScheme();
        return standardSchemeInstance;
    }

    private static GetInfoReqTupleScheme tupleSchemeInstance = null;

    private static GetInfoReqTupleScheme getTupleScheme() {
        if (tupleSchemeInstance == null)
            tupleSchemeInstance = new GetInfoReqTupleScheme();
        return tupleSchemeInstance;
    }


    /**
     * A null field is how the class records that a field is unset, so the isSet methods only test
     * for null.
     */
    public SessionHandle sessionHandle;
    public InfoType infoType;



    public GetInfoReq(SessionHandle sessionHandle, InfoType infoType) {
        this.sessionHandle = sessionHandle;
        this.infoType = infoType;
    }

    /**
     * Returns true if field sessionHandle is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSessionHandle() {
        return this.sessionHandle != null;
    }

    /**
     * Passing false clears the field. Passing true does nothing, because presence comes only from
     * the field being non-null.
     */
    public void setSessionHandleIsSet(boolean value) {
        if (!value) {
            this.sessionHandle = null;
        }
    }

    /**
     * Returns true if field infoType is set (has been assigned a value) and false otherwise
     */
    public boolean isSetInfoType() {
        return this.infoType != null;
    }

    public void setInfoTypeIsSet(boolean value) {
        if (!value) {
            this.infoType = null;
        }
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof GetInfoReq)
            return this.deepEquals((GetInfoReq) that);
        return false;
    }

    /**
     * Presence is compared first: if exactly one side has a field the objects differ, and if
     * neither has it the field is skipped. For example, two requests with null handles and equal
     * info types are equal.
     */
    public boolean deepEquals(GetInfoReq that) {
        if (that == null)
            return false;
        if (this == that)
            return true;

        boolean this_present_sessionHandle = this.isSetSessionHandle();
        boolean that_present_sessionHandle = that.isSetSessionHandle();
        if (this_present_sessionHandle || that_present_sessionHandle) {
            if (!(this_present_sessionHandle && that_present_sessionHandle))
                return false;
            if (!this.sessionHandle.equalsTo(that.sessionHandle))
                return false;
        }

        boolean this_present_infoType = this.isSetInfoType();
        boolean that_present_infoType = that.isSetInfoType();
        if (this_present_infoType || that_present_infoType) {
            if (!(this_present_infoType && that_present_infoType))
                return false;
            if (!this.infoType.equals(that.infoType))
                return false;
        }

        return true;
    }

    /**
     * A presence marker is mixed in before each value, 131071 when the field is set and 524287
     * when it is not, so a missing field still changes the result. With the handle unset, the
     * first step gives 1*8191+524287 = 532478, and later multiplications wrap on int overflow. The
     * info type adds its getValue number, not its hashCode.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetSessionHandle()) ? 131071 : 524287);
        if (isSetSessionHandle())
            hashCode = hashCode * 8191 + sessionHandle.hashCode();

        hashCode = hashCode * 8191 + ((isSetInfoType()) ? 131071 : 524287);
        if (isSetInfoType())
            hashCode = hashCode * 8191 + infoType.getValue();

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
        StringBuilder sb = new StringBuilder("HGetInfoReq(");
        boolean first = true;

        sb.append("sessionHandle:");
        if (this.sessionHandle == null) {
            sb.append("null");
        } else {
            sb.append(this.sessionHandle);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("infoType:");
        if (this.infoType == null) {
            sb.append("null");
        } else {
            sb.append(this.infoType);
        }
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * The handle is checked before the info type. After both checks pass, the nested handle checks
     * its own fields.
     */
    @Override
    public void validate() throws TException {
        // check for required fields
        if (sessionHandle == null)
            throw ProtocolErrors.requiredFieldMissing("sessionHandle", this.toString());
        if (infoType == null)
            throw ProtocolErrors.requiredFieldMissing("infoType", this.toString());

        if (sessionHandle != null) {
            sessionHandle.validate();
        }
    }

    /**
     * The protocol decides the layout. The two schemes lay out the same fields differently, so the
     * reader must use the same kind of protocol as the writer.
     */
    public Scheme<GetInfoReq> getScheme(ProtocolBase iprot) {
        return iprot.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
    }

    /**
     * This encoding has no field headers or stop marker: the handle's encoding is followed
     * directly by the info type as a 32-bit integer. Both fields must be non-null when writing,
     * because write dereferences them without calling validate. read always fills both fields.
     */
    static class GetInfoReqTupleScheme extends SchemeBase {

        private GetInfoReqTupleScheme() {
        }

        public void write(ProtocolBase oprot, GetInfoReq struct) throws TException {
            TTupleProtocol prot = (TTupleProtocol) oprot;
            struct.sessionHandle.write(prot);
            prot.writeI32(struct.infoType.getValue());
        }

        public void read(ProtocolBase iprot, GetInfoReq struct) throws TException {
            TTupleProtocol prot = (TTupleProtocol) iprot;
            struct.sessionHandle = new SessionHandle();
            struct.sessionHandle.read(prot);
            struct.setSessionHandleIsSet(true);
            struct.infoType = InfoType.findByValue(prot.readI32());
            struct.setInfoTypeIsSet(true);
        }

        /**
         * The StructBase and Object overloads only cast and delegate, so a struct of another
         * type fails with ClassCastException.
         */
        @Override
        public void write(ProtocolBase oprot, StructBase struct) throws TException {
            write(oprot, (GetInfoReq) struct);
        }

        @Override
        public void read(ProtocolBase iprot, StructBase struct) throws TException {
            read(iprot, (GetInfoReq) struct);
        }

        @Override
        public void read(ProtocolBase iprot, Object struct) throws TException {
            read(iprot, (GetInfoReq) struct);
        }

        @Override
        public void write(ProtocolBase oprot, Object struct) throws TException {
            write(oprot, (GetInfoReq) struct);
        }
    }

    static class GetInfoReqStandardScheme extends StandardSchemeBase {

        private GetInfoReqStandardScheme() {
        }

        /**
         * Tagged fields are read until a header of type 0 ends the loop. A known id with the
         * expected type is decoded: type 12 as a nested handle, type 8 as a 32-bit info type. A
         * known id with another type, and any unknown id, is skipped. validate runs last, so input
         * lacking either field throws.
         */
        public void read(ProtocolBase iprot, GetInfoReq struct) throws TException {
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
                    case 2: // INFO_TYPE
                        if (schemeField.type == 8) {
                            struct.infoType = InfoType.findByValue(iprot.readI32());
                            struct.setInfoTypeIsSet(true);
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

        /**
         * Validating first means an incomplete request throws before anything is written.
         * writeFieldStop then closes the field list that the read loop waits for.
         */
        public void write(ProtocolBase oprot, GetInfoReq struct) throws TException {
            struct.validate();

            oprot.writeStructBegin();
            if (struct.sessionHandle != null) {
                oprot.writeFieldBegin(SESSION_HANDLE_FIELD_DESC);
                struct.sessionHandle.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.infoType != null) {
                oprot.writeFieldBegin(INFO_TYPE_FIELD_DESC);
                oprot.writeI32(struct.infoType.getValue());
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void write(ProtocolBase oprot, StructBase struct) throws TException {
            write(oprot, (GetInfoReq) struct);
        }

        @Override
        public void read(ProtocolBase iprot, StructBase struct) throws TException {
            read(iprot, (GetInfoReq) struct);
        }

        @Override
        public void read(ProtocolBase iprot, Object struct) throws TException {
            read(iprot, (GetInfoReq) struct);
        }

        @Override
        public void write(ProtocolBase oprot, Object struct) throws TException {
            write(oprot, (GetInfoReq) struct);
        }
    }

}
