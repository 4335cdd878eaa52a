/*
 * Holds a response made of a required status and an optional operation handle, and serializes it
 * through one of two shared schemes chosen by the protocol. Field presence is simply non-null: the
 * isSet methods test for null, and passing false to a set-flag method clears the field. The
 * standard scheme reads tagged fields until a stop marker and validates after reading. It also
 * validates before writing, so a response without a status fails in both directions. The tuple
 * scheme writes the status with no tag, then a one-bit set telling whether the handle follows, so
 * writer and reader must keep that exact order.
 */
package RalbeVio;

public class GetSchemasResp
        extends TBaseStruct<GetSchemasResp, Object>
        implements StructLike {

    /**
     * Required: validate throws when this is null, and both schemes' write paths depend on it.
     */
    public TStatus status;
    /**
     * Optional: null means absent; the tuple scheme marks its presence with bit 0 of a one-bit
     * set.
     */
    public OperationHandle operationHandle;

    public GetSchemasResp() {
    }

    /**
     * Each descriptor pairs a field name with a type code and a field id. Ids 1 and 2 must match
     * the case labels in StandardScheme.read, and the type code must match the code that method
     * checks before reading.
     */
    private static final TField statusDesc = new TField("status", (byte) 12, (short) 1);
    private static final TField operationHandleDesc = new TField("operationHandle", (byte) 12, (short) 2);
    /**
     * Built on the first call to standardScheme() and then reused by every instance;
     * tupleSchemeInstance works the same way through tupleScheme().
     */
    private static StandardScheme standardSchemeInstance;
    private static TupleScheme tupleSchemeInstance;

    private static StandardScheme standardScheme()
    {
        if (GetSchemasResp.standardSchemeInstance == null) {
            GetSchemasResp.standardSchemeInstance = new StandardScheme();
        }
        return GetSchemasResp.standardSchemeInstance;
    }

    private static TupleScheme tupleScheme()
    {
        if (GetSchemasResp.tupleSchemeInstance == null) {
            GetSchemasResp.tupleSchemeInstance = new TupleScheme();
        }
        return GetSchemasResp.tupleSchemeInstance;
    }

    @Override
    public void clear()
    {
        status = null;
        operationHandle = null;
    }

    @Override
    public TStatus getStatus()
    {
        return status;
    }

    public boolean isSetStatus()
    {
        return status != null;
    }

    /**
     * Passing true has no effect, because presence is the field being non-null; only false changes
     * state, by dropping the status.
     */
    public void setStatusIsSet(boolean value)
    {
        if (!value) {
            status = null;
        }
    }

    public OperationHandle getOperationHandle()
    {
        return operationHandle;
    }

    public boolean isSetOperationHandle()
    {
        return operationHandle != null;
    }

    public void setOperationHandleIsSet(boolean value)
    {
        if (!value) {
            operationHandle = null;
        }
    }

    @Override
    public boolean equals(Object that)
    {
        if (that == null) {
            return false;
        }
        if (that instanceof GetSchemasResp) {
            return isEqualTo((GetSchemasResp) that);
        }
        return false;
    }

    /**
     * For each field: absent on both sides counts as equal, set on only one side means unequal,
     * and set on both compares the values with their own isEqualTo. The identity check lets a
     * response compared with itself skip the field walk.
     */
    public boolean isEqualTo(GetSchemasResp that)
    {
        if (that == null) {
            return false;
        }
        if (this == that) {
            return true;
        }

        boolean isSetStatus = isSetStatus();
        boolean isSetStatus2 = that.isSetStatus();
        if (isSetStatus || isSetStatus2) {
            if (!(isSetStatus && isSetStatus2)) {
                return false;
            }
            if (!status.equalsTo(that.status)) {
                return false;
            }
        }

        boolean isSetOperationHandle = isSetOperationHandle();
        boolean isSetOperationHandle2 = that.isSetOperationHandle();
        if (isSetOperationHandle || isSetOperationHandle2) {
            if (!(isSetOperationHandle && isSetOperationHandle2)) {
                return false;
            }
            if (!operationHandle.equalsTo(that.operationHandle)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // Each field adds a presence marker and then, if set, its value's hash, with int overflow
        // wrapping. With both fields absent: 1*8191+524287 = 532478, then 532478*8191+524287 =
        // 4362051585, which wraps to 67084289.
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetStatus()) ? 131071 : 524287);
        if (isSetStatus()) {
            hashCode = hashCode * 8191 + status.hashCode();
        }

        hashCode = hashCode * 8191 + ((isSetOperationHandle()) ? 131071 : 524287);
        if (isSetOperationHandle()) {
            hashCode = hashCode * 8191 + operationHandle.hashCode();
        }

        return hashCode;
    }

    @Override
    public void read(ProtocolBase iprot)
            throws TException
    {
        // Reading and writing both go through scheme(), so the protocol instance alone decides
        // which wire layout is used.
        scheme(iprot).read(iprot, this);
    }

    @Override
    public void write(ProtocolBase oprot)
            throws TException
    {
        scheme(oprot).write(oprot, this);
    }

    @Override
    public String toString()
    {
        // Status is always printed, as "null" when absent, while the operation handle is printed
        // only when set; first is already false by then, so a comma separator always comes before
        // the handle.
        StringBuilder sb = new StringBuilder("HGetSchemasResp(");
        boolean first = true;

        sb.append("status:");
        if (status == null) {
            sb.append("null");
        }
        else {
            sb.append(status);
        }
        first = false;
        if (isSetOperationHandle()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("operationHandle:");
            if (operationHandle == null) {
                sb.append("null");
            }
            else {
                sb.append(operationHandle);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void validate()
            throws TException
    {
        // A missing status is the only failure raised here; nested validation runs only for the
        // fields that are present.
        if (status == null) {
            throw ProtocolErrors.requiredFieldMissing("status", toString());
        }
        if (status != null) {
            status.validate();
        }
        if (operationHandle != null) {
            operationHandle.validate();
        }
    }

    public Scheme<GetSchemasResp> scheme(ProtocolBase protocol)
    {
        // Protocols that report the standard scheme get tagged fields; all others get the compact
        // tuple layout.
        return protocol.usesStandardScheme() ? GetSchemasResp.standardScheme() : GetSchemasResp.tupleScheme();
    }

    /**
     * standard scheme
     */
    static class StandardScheme
            extends StandardSchemeBase
    {
        private StandardScheme()
        {
        }

        /**
         * The struct is not cleared first, so a field missing from the stream keeps whatever value
         * the struct held before. Unknown ids, and known ids carrying an unexpected type code, are
         * skipped rather than rejected.
         */
        public void read(ProtocolBase iprot, GetSchemasResp struct)
                throws TException
        {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // A field type of 0 ends the field loop; the writer emits this marker with
                // writeFieldStop.
                if (schemeField.type == 0) { //STOP
                    break;
                }
                switch (schemeField.id) {
                    case 1 /*status*/:
                        // The value is read only when its type code matches the one declared in
                        // the descriptor; otherwise it is skipped and the field stays as it was.
                        if (schemeField.type == 12) {
                            struct.status = new TStatus();
                            struct.status.read(iprot);
                            struct.setStatusIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2 /*operationHandle*/:
                        if (schemeField.type == 12) {
                            struct.operationHandle = new OperationHandle();
                            struct.operationHandle.read(iprot);
                            struct.setOperationHandleIsSet(true);
                        }
                        else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Validation runs only after every field is consumed, so a stream without a status
            // throws here even though it was read cleanly.
            struct.validate();
        }

        public void write(ProtocolBase oprot, GetSchemasResp struct)
                throws TException
        {
            // Validation comes first, so an invalid response throws before a single byte reaches
            // the protocol.
            struct.validate();

            oprot.writeStructBegin();
            if (struct.status != null) {
                oprot.writeFieldBegin(GetSchemasResp.statusDesc);
                struct.status.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.operationHandle != null) {
                if (struct.isSetOperationHandle()) {
                    oprot.writeFieldBegin(GetSchemasResp.operationHandleDesc);
                    struct.operationHandle.write(oprot);
                    oprot.writeFieldEnd();
                }
            }
            // Without this stop marker, a standard-scheme reader would keep reading past the
            // struct's last field.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void write(ProtocolBase protocol, StructBase struct)
                throws TException
        {
            // These bridge overloads cast to GetSchemasResp, so any other struct type fails with
            // ClassCastException.
            write(protocol, (GetSchemasResp) struct);
        }

        @Override
        public void read(ProtocolBase protocol, StructBase struct)
                throws TException
        {
            read(protocol, (GetSchemasResp) struct);
        }

        @Override
        public void read(ProtocolBase protocol, Object struct)
                throws TException
        {
            read(protocol, (GetSchemasResp) struct);
        }

        @Override
        public void write(ProtocolBase protocol, Object struct)
                throws TException
        {
            write(protocol, (GetSchemasResp) struct);
        }
    }

    /**
     * tuple scheme
     */
    static class TupleScheme
            extends SchemeBase
    {
        private TupleScheme()
        {
        }

        public void write(ProtocolBase prot, GetSchemasResp struct)
                throws TException
        {
            // Requires a TTupleProtocol; scheme() returns this scheme only for protocols that do
            // not use the standard scheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Status must already be non-null here, because this scheme neither validates nor
            // checks before writing it.
            struct.status.write(oprot);
            TBitSet optionals = new TBitSet();
            if (struct.isSetOperationHandle()) {
                optionals.set(0);
            }
            // One bit of width is enough for the single optional field; bit 0 set means a handle
            // follows.
            oprot.writeBitSet(optionals, 1);
            if (struct.isSetOperationHandle()) {
                struct.operationHandle.write(oprot);
            }
        }

        public void read(ProtocolBase prot, GetSchemasResp struct)
                throws TException
        {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The status is read first and unconditionally, mirroring the write order, and the bit
            // set is read only after it.
            struct.status = new TStatus();
            struct.status.read(iprot);
            struct.setStatusIsSet(true);
            // The width here must equal the width the writer used (1), or the following bytes are
            // misread.
            TBitSet incoming = iprot.readBitSet(1);
            if (incoming.get(0)) {
                struct.operationHandle = new OperationHandle();
                struct.operationHandle.read(iprot);
                struct.setOperationHandleIsSet(true);
            }
        }

        @Override
        public void write(ProtocolBase protocol, StructBase struct)
                throws TException
        {
            write(protocol, (GetSchemasResp) struct);
        }

        @Override
        public void read(ProtocolBase protocol, StructBase struct)
                throws TException
        {
            read(protocol, (GetSchemasResp) struct);
        }

        @Override
        public void read(ProtocolBase protocol, Object struct)
                throws TException
        {
            read(protocol, (GetSchemasResp) struct);
        }

        @Override
        public void write(ProtocolBase protocol, Object struct)
                throws TException
        {
            write(protocol, (GetSchemasResp) struct);
        }

    }

}
