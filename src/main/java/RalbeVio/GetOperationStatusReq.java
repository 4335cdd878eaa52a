/*
 * Holds a request for an operation's status: a required operation handle and an optional flag
 * asking for progress updates. The handle counts as present when non-null, while the flag's
 * presence is kept in bit 0 of bitFlags, because a boolean can't be null. getScheme picks one of
 * two encodings for each protocol. One is tagged: it skips unknown fields and validates in both
 * directions. The other is a compact tuple that writes the handle bare, then a one-bit presence
 * set, then the flag only if it is set. equals, hashCode and toString all follow these presence
 * rules.
 */
package RalbeVio;

public class GetOperationStatusReq
    extends TBaseStruct<GetOperationStatusReq, Object>
    implements ThriftStruct {
    /**
     * A OperationHandle
     */
    public OperationHandle operationHandle; // required

    /**
     * Its value counts only while isSetProgressUpdate is true; assigning the field directly
     * doesn't mark it set.
     */
    public boolean getProgressUpdate; // optional
    /**
     * Field 1, type 12 (struct).
     */
    private static final TField OPERATION_HANDLE_DESC =
        new TField("operationHandle", (byte)12, (short)1);
    /**
     * Field 2, type 2 (bool).
     */
    private static final TField PROGRESS_UPDATE_DESC =
        new TField("getProgressUpdate", (byte)2, (short)2);

    static class StandardScheme
        extends StandardSchemeBase {
        private StandardScheme() {}

        public void read(ProtocolBase iprot,
                              GetOperationStatusReq struct)
            throws TException {
            iprot.readStructBegin();
            while (true) {
                TField field = iprot.readFieldBegin();
                // Type 0 marks the end of the fields.
                if (field.type == 0) { // end of fields
                    break;
                }
                switch (field.id) {
                case 1: // OPERATION_HANDLE
                    if (field.type == 12) { // struct
                        struct.operationHandle = new OperationHandle();
                        struct.operationHandle.read(iprot);
                        struct.setOperationHandleIsSet(true);
                    } else {
                        // A known id that arrives with another type is skipped, just like an
                        // unknown id, and the struct's field is left untouched.
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 2: // PROGRESS_UPDATE
                    if (field.type == 2) { // bool
                        struct.getProgressUpdate = iprot.readBool();
                        // Presence is recorded explicitly, because a value of false would
                        // otherwise look unset.
                        struct.setProgressUpdateIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                default:
                    TProtocolUtil.skip(iprot, field.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Decoding fails here if field 1 never arrived.
            struct.validate();
        }

        public void write(ProtocolBase oprot,
                               GetOperationStatusReq struct)
            throws TException {
            // Validating first means nothing is written for a request without a handle.
            struct.validate();

            oprot.writeStructBegin();
            if (struct.operationHandle != null) {
                oprot.writeFieldBegin(OPERATION_HANDLE_DESC);
                struct.operationHandle.write(oprot);
                oprot.writeFieldEnd();
            }
            // The flag is written only when marked set, so an unset flag never reaches the wire
            // even if its field holds true.
            if (struct.isSetProgressUpdate()) {
                oprot.writeFieldBegin(PROGRESS_UPDATE_DESC);
                oprot.writeBool(struct.getProgressUpdate);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void write(ProtocolBase prot, StructBase struct)
            throws TException {
            write(prot, (GetOperationStatusReq) struct);
        }

        @Override
        public void read(ProtocolBase prot, StructBase struct)
            throws TException {
            read(prot, (GetOperationStatusReq) struct);
        }

        @Override
        public void read(ProtocolBase prot, Object struct)
            throws TException {
            read(prot, (GetOperationStatusReq) struct);
        }

        @Override
        public void write(ProtocolBase prot, Object struct)
            throws TException {
            write(prot, (GetOperationStatusReq) struct);
        }
    }

    static class TupleScheme
        extends SchemeBase {
        private TupleScheme() {}

        public void write(ProtocolBase prot,
                               GetOperationStatusReq struct)
            throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The handle is written with no marker because it is required.
            struct.operationHandle.write(oprot);
            TBitSet optionals = new TBitSet();
            if (struct.isSetProgressUpdate()) {
                optionals.set(0);
            }
            // One bit of presence data comes before the optional values, with bit 0 standing for
            // the flag. Example: a flag set to false writes the bitset {0} and then false, while
            // an unset flag writes an empty bitset and nothing more.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetProgressUpdate()) {
                oprot.writeBool(struct.getProgressUpdate);
            }
        }

        public void read(ProtocolBase prot,
                                GetOperationStatusReq struct)
            throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.operationHandle = new OperationHandle();
            struct.operationHandle.read(iprot);
            struct.setOperationHandleIsSet(true);
            // Must read the same number of bits the writer wrote, here 1, or the value after it is
            // misread.
            TBitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.getProgressUpdate = iprot.readBool();
                struct.setProgressUpdateIsSet(true);
            }
        }

        @Override
        public void write(ProtocolBase prot, StructBase struct)
            throws TException {
            write(prot, (GetOperationStatusReq) struct);
        }

        @Override
        public void read(ProtocolBase prot, StructBase struct)
            throws TException {
            read(prot, (GetOperationStatusReq) struct);
        }

        @Override
        public void read(ProtocolBase prot, Object struct)
            throws TException {
            read(prot, (GetOperationStatusReq) struct);
        }

        @Override
        public void write(ProtocolBase prot, Object struct)
            throws TException {
            write(prot, (GetOperationStatusReq) struct);
        }
    }

    private static StandardScheme standardScheme;
    private static StandardScheme getStandardSchemeInstance()
    {
        if(standardScheme == null)
            standardScheme = new StandardScheme();

        return standardScheme;
    }

    private static TupleScheme tupleScheme;
    private static TupleScheme getTupleSchemeInstance()
    {
        if(tupleScheme == null)
            tupleScheme = new TupleScheme();

        return tupleScheme;
    }

    // bit 0 records whether getProgressUpdate is set
    private byte bitFlags = 0;
    public GetOperationStatusReq()
    {
    }

    /**
     * Sets only the handle; the flag starts unset with the value false.
     */
    public GetOperationStatusReq(
            OperationHandle operationHandle)
    {
        this();
        this.operationHandle = operationHandle;
    }

    public boolean isSetOperationHandle()
    {
        return this.operationHandle != null;
    }

    /**
     * true does nothing, because presence comes from the handle being non-null; false drops the
     * handle.
     */
    public void setOperationHandleIsSet(boolean isSet)
    {
        if (!isSet) {
            this.operationHandle = null;
        }
    }

    public boolean isSetProgressUpdate()
    {
        return BitFieldUtils.testBit(bitFlags, 0);
    }

    /**
     * Sets or clears bit 0 without changing the flag's value, so clearing and then setting it
     * again brings back the value the field held.
     */
    public void setProgressUpdateIsSet(boolean isSet)
    {
        bitFlags = BitFieldUtils.setBit(bitFlags,
            0, isSet);
    }

    @Override
    public boolean equals(Object that)
    {
        if (that == null)
            return false;
        if (that instanceof GetOperationStatusReq)
            return this.equalsTo((GetOperationStatusReq)that);
        return false;
    }

    /**
     * Each field compares the same way: both absent is equal, one absent is unequal, and both
     * present compares the values. An unset flag is never compared, so requests that differ only
     * in an unset flag's value are equal.
     */
    public boolean equalsTo(GetOperationStatusReq that)
    {
        if (that == null)
            return false;

        if (this == that)
            return true;

        boolean this_present_operationHandle = true && this.isSetOperationHandle();
        boolean that_present_operationHandle = true && that.isSetOperationHandle();
        if (this_present_operationHandle || that_present_operationHandle) {
            if (!(this_present_operationHandle && that_present_operationHandle))
                return false;
            if (!this.operationHandle.equalsTo(that.operationHandle))
                return false;
        }

        boolean this_present_getProgressUpdate = true && this.isSetProgressUpdate();
        boolean that_present_getProgressUpdate = true && that.isSetProgressUpdate();
        if (this_present_getProgressUpdate || that_present_getProgressUpdate) {
            if (!(this_present_getProgressUpdate && that_present_getProgressUpdate))
                return false;
            if (this.getProgressUpdate != that.getProgressUpdate)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int hashCode = 1;

        // Each field adds a presence marker and then its value if present, in wrapping int
        // arithmetic. Example: a handle with no flag gives ((8191+131071)*8191 + handle hash)*8191
        // + 524287. A set flag instead adds 131071, then multiplies by 8191 and adds 131071 for
        // true or 524287 for false.
        hashCode = hashCode * 8191 + ((isSetOperationHandle()) ? 131071 : 524287);
        if (isSetOperationHandle())
            hashCode = hashCode * 8191 + operationHandle.hashCode();

        hashCode = hashCode * 8191 + ((isSetProgressUpdate()) ? 131071 : 524287);
        if (isSetProgressUpdate())
            hashCode = hashCode * 8191 + ((getProgressUpdate) ? 131071 : 524287);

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
    public String toString()
    {
        // An empty request prints HGetOperationStatusReq(operationHandle:null); the flag part
        // appears only when set.
        StringBuilder sb = new StringBuilder("HGetOperationStatusReq(");
        boolean first = true;

        sb.append("operationHandle:");
        if (this.operationHandle == null) {
            sb.append("null");
        } else {
            sb.append(this.operationHandle);
        }
        first = false;
        if (isSetProgressUpdate()) {
            // first is always false here because the handle is printed unconditionally, so the
            // comma is always added.
            if (!first) sb.append(", ");
            sb.append("getProgressUpdate:");
            sb.append(this.getProgressUpdate);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void validate() throws TException
    {
        // check for required fields
        if (operationHandle == null) {
            // The message includes toString(), which shows operationHandle:null.
            throw ProtocolErrors.requiredFieldMissing("operationHandle", toString());
        }
        // check for sub-struct validity
        if (operationHandle != null) {
            // The nested handle is validated as well, so its own errors fail this request.
            operationHandle.validate();
        }
    }

    public Scheme<GetOperationStatusReq> getScheme(ProtocolBase prot)
    {
        // The codec is chosen on each call from the protocol.
        return prot.usesStandardScheme() ? getStandardSchemeInstance() : getTupleSchemeInstance();
    }
}
