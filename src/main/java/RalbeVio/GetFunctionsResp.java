/*
 * Carries the reply to a get-functions call, which has a required status, an optional operation
 * handle and optional direct results. It converts the reply to and from a protocol stream.
 * getScheme picks the field-tagged StandardScheme or the compact TupleScheme from the protocol,
 * and read and write delegate to it. The standard path validates on both sides, so a reply without
 * a status cannot pass through it. The tuple path writes the status first, then a two-bit mask
 * telling which optional fields follow. A null field means unset throughout equality, hashing,
 * toString and serialization.
 */
package RalbeVio;

public class GetFunctionsResp extends TBaseStruct<GetFunctionsResp, Object> implements StructLike {
    /**
     * Both schemes are created on first use and shared by all responses.
     */
    private static StandardScheme standardScheme;
    private static TupleScheme tupleScheme;
    private static final TField STATUS_DESC = new TField("status", (byte) 12, (short) 1);
    private static final TField OPERATION_HANDLE_DESC = new TField("operationHandle", (byte) 12, (short) 2);
    /**
     * Its id 1281 is the case the standard reader matches for direct results.
     */
    private static final TField DIRECT_RESULTS_DESC = new TField("directResults", (byte) 12, (short) 1281);
    private TStatus status;
    private OperationHandle operationHandle;
    private DirectResults directResults;

    @Override
    public void clear() {
        // After clearing, validate fails until a status is set again.
        status = null;
        operationHandle = null;
        directResults = null;
    }

    public Scheme<GetFunctionsResp> getScheme(ProtocolBase iprot) {
        // The protocol decides the format, so writer and reader must use protocols that agree on
        // usesStandardScheme.
        return iprot.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
    }

    private static StandardScheme getStandardScheme() {
        if (standardScheme == null) {
            standardScheme = new StandardScheme();
        }

        return standardScheme;
    }

    private static TupleScheme getTupleScheme() {
        if (tupleScheme == null) {
            tupleScheme = new TupleScheme();
        }

        return tupleScheme;
    }

    /**
     * Read Thrift Data from ProtocolBase Base
     * @param iprot protocol base
     * @throws TException
     */
    @Override
    public void read(ProtocolBase iprot) throws TException {
        getScheme(iprot).read(iprot, this);
    }

    /**
     * Write Thrift Data to ProtocolBase Base
     * @param oprot protocol base
     * @throws TException
     */
    @Override
    public void write(ProtocolBase oprot) throws TException {
        getScheme(oprot).write(oprot, this);
    }

    @Override
    public TStatus getStatus() {
        return this.status;
    }

    @Override
    public void validate() throws TException {
        // check for required fields
        if (status == null) {
            // Status is the only required field; ProtocolErrors.requiredFieldMissing is given the field name and this reply's
            // text.
            throw ProtocolErrors.requiredFieldMissing("status", toString());
        }

        if (status != null) {
            status.validate();
        }

        // Optional fields are checked only when present, each by its own validate.
        if (operationHandle != null) {
            operationHandle.validate();
        }

        if (directResults != null) {
            directResults.validate();
        }
    }

    @Override
    public boolean equals(Object object) {
        if (object != null) {
            if (object instanceof GetFunctionsResp) {
                return equalsTo((GetFunctionsResp) object);
            }
        }

        return false;
    }

    /**
     * Compares field by field in declaration order. A field unset on both sides is ignored, a
     * field set on only one side makes them unequal, and a field set on both defers to its own
     * equalsTo. There is no same-instance shortcut, so comparing a reply with itself still walks
     * every field.
     */
    public boolean equalsTo(GetFunctionsResp object) {
        if (object == null) {
            return false;
        }

        boolean thisPresentStatus = isSetStatus();
        boolean thatPresentStatus = object.isSetStatus();

        if (thisPresentStatus || thatPresentStatus) {
            if (!(thisPresentStatus && thatPresentStatus)) {
                return false;
            }

            if (!this.status.equalsTo(object.status)) {
                return false;
            }
        }

        boolean thisPresentOperationHandle = isSetOperationHandle();
        boolean thatPresentOperationHandle = object.isSetOperationHandle();

        if (thisPresentOperationHandle || thatPresentOperationHandle) {
            if (!(thisPresentOperationHandle && thatPresentOperationHandle)) {
                return false;
            }

            if (!this.operationHandle.equalsTo(object.operationHandle)) {
                return false;
            }
        }

        boolean thisPresentDirectResults = isSetDirectResults();
        boolean thatPresentDirectResults = object.isSetDirectResults();

        if (thisPresentDirectResults || thatPresentDirectResults) {
            if (!(thisPresentDirectResults && thatPresentDirectResults)) {
                return false;
            }

            if (!this.directResults.equalsTo(object.directResults)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in a presence marker and, when set, its own hash, multiplying the
        // running value by 8191 at each step. After the first field an empty reply holds 532478.
        // Later steps overflow and wrap around, as int arithmetic does.
        int hashCode = 1;

        hashCode = hashCode * 8191 + (isSetStatus() ? 131071 : 524287);

        if (isSetStatus()) {
            hashCode = hashCode * 8191 + status.hashCode();
        }

        hashCode = hashCode * 8191 + (isSetOperationHandle() ? 131071 : 524287);

        if (isSetOperationHandle()) {
            hashCode = hashCode * 8191 + operationHandle.hashCode();
        }

        hashCode = hashCode * 8191 + (isSetDirectResults() ? 131071 : 524287);

        if (isSetDirectResults()) {
            hashCode = hashCode * 8191 + directResults.hashCode();
        }

        return hashCode;
    }

    /**
     * Convert Get Functions Response to Human Readable String Expression
     */
    @Override
    public String toString() {
        // Status is always printed, even when null, while the optional fields appear
        // comma-separated only when set; an empty reply prints HGetFunctionsResp(status:null).
        StringBuilder sb = new StringBuilder("HGetFunctionsResp(");

        sb.append("status:");

        if (status == null) {
            sb.append("null");
        } else {
            sb.append(status);
        }

        if (isSetOperationHandle()) {
            sb.append(", ");
            sb.append("operationHandle:");

            if (operationHandle == null) {
                sb.append("null");
            } else {
                sb.append(operationHandle);
            }
        }

        if (isSetDirectResults()) {
            sb.append(", ");
            sb.append("directResults:");

            if (directResults == null) {
                sb.append("null");
            } else {
                sb.append(directResults);
            }
        }

        sb.append(")");

        return sb.toString();
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    /**
     * Readers call these setters with true after filling a field, which has no effect because a
     * non-null field already counts as set; only false changes state, by clearing the field.
     */
    public void setStatusIsSet(boolean value) {
        if (!value) {
            this.status = null;
        }
    }

    public OperationHandle getOperationHandle() {
        return this.operationHandle;
    }

    public boolean isSetOperationHandle() {
        return this.operationHandle != null;
    }

    public void setOperationHandleIsSet(boolean value) {
        if (!value) {
            this.operationHandle = null;
        }
    }

    public boolean isSetDirectResults() {
        return this.directResults != null;
    }

    public void setDirectResultsIsSet(boolean value) {
        if (!value) {
            this.directResults = null;
        }
    }

    /**
     * Standard scheme for the get functions response
     */
    static class StandardScheme extends StandardSchemeBase {
        private StandardScheme() {
        }

        /**
         * Read Get Functions Response from ProtocolBase Base
         * @param iprot   iprot protocol base
         * @param struct  struct get functions response
         * @throws TException
         */
        public void read(ProtocolBase iprot, GetFunctionsResp struct) throws TException {
            TField schemeField;

            iprot.readStructBegin();

            while (true) {
                schemeField = iprot.readFieldBegin();

                // Field type 0 ends the loop; other fields are matched by id, so their order in
                // the stream does not matter.
                if (schemeField.type == 0) {
                    break;
                }

                switch (schemeField.id) {
                    case 1: // STATUS
                        // A field whose type code differs from its descriptor's is skipped rather
                        // than read, and the struct field keeps its previous value.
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
                            // Each read builds a new object, replacing rather than merging into
                            // any value already in the struct.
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
                        // Unknown ids are skipped, so replies carrying fields this class does not
                        // know still read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }

            iprot.readStructEnd();
            // Validation runs after readStructEnd, so a reply missing its status throws only after
            // the whole struct has been consumed.
            struct.validate();
        }

        /**
         * Write Get Functions Response to ProtocolBase Base
         * @param oprot oprot protocol base
         * @param struct struct get functions response to write out
         * @throws TException
         */
        public void write(ProtocolBase oprot, GetFunctionsResp struct) throws TException {
            // Validating first means a reply without a status throws before any bytes are written.
            struct.validate();
            oprot.writeStructBegin();

            if (struct.status != null) {
                oprot.writeFieldBegin(GetFunctionsResp.STATUS_DESC);
                struct.status.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.operationHandle != null && struct.isSetOperationHandle()) {
                oprot.writeFieldBegin(GetFunctionsResp.OPERATION_HANDLE_DESC);
                struct.operationHandle.write(oprot);
                oprot.writeFieldEnd();
            }

            if (struct.directResults != null && struct.isSetDirectResults()) {
                oprot.writeFieldBegin(GetFunctionsResp.DIRECT_RESULTS_DESC);
                struct.directResults.write(oprot);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the reader's field loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void write(ProtocolBase oprot, StructBase struct) throws TException {
            // These overloads cast to GetFunctionsResp and forward; a struct of another type
            // throws ClassCastException.
            write(oprot, (GetFunctionsResp) struct);
        }

        @Override
        public void read(ProtocolBase iprot, StructBase struct) throws TException {
            read(iprot, (GetFunctionsResp) struct);
        }

        @Override
        public void read(ProtocolBase iprot, Object struct) throws TException {
            read(iprot, (GetFunctionsResp) struct);
        }

        @Override
        public void write(ProtocolBase oprot, Object struct) throws TException {
            write(oprot, (GetFunctionsResp) struct);
        }
    }

    /**
     * Tuple scheme for get functions response
     */
    static class TupleScheme extends SchemeBase {
        private TupleScheme() {
        }

        /**
         * Write Get Functions Response to ProtocolBase Base
         * @param oprot oprot protocol base
         * @param struct struct get functions response to write
         * @throws TException
         */
        public void write(ProtocolBase oprot, GetFunctionsResp struct) throws TException {
            TTupleProtocol oprot2 = (TTupleProtocol) oprot;
            // Status goes first with no header or presence bit, and this path does not call
            // validate.
            struct.status.write(oprot2);

            // Bit 0 flags the operation handle and bit 1 the direct results. With only direct
            // results set, the stream holds the status, then a mask with just bit 1, then the
            // direct results.
            TBitSet optionals = new TBitSet();

            if (struct.isSetOperationHandle()) {
                optionals.set(0);
            }

            if (struct.isSetDirectResults()) {
                optionals.set(1);
            }

            // The width 2 must match readBitSet(2) on the reading side, or the fields after it are
            // misread.
            oprot2.writeBitSet(optionals, 2);

            // Optional fields follow in bit order, which is the order the reader consumes them.
            if (struct.isSetOperationHandle()) {
                struct.operationHandle.write(oprot2);
            }

            if (struct.isSetDirectResults()) {
                struct.directResults.write(oprot2);
            }
        }

        /**
         * Read Get Functions Response from ProtocolBase Base
         * @param iprot iprot protocol base
         * @param struct struct get functions response to read
         * @throws TException
         */
        public void read(ProtocolBase iprot, GetFunctionsResp struct) throws TException {
            TTupleProtocol iprot2 = (TTupleProtocol) iprot;
            // Status is always read, matching the writer, which always writes it first.
            struct.status = new TStatus();
            struct.status.read(iprot2);
            struct.setStatusIsSet(true);

            // An unset bit leaves that field as it was in the struct rather than clearing it.
            TBitSet incoming = iprot2.readBitSet(2);

            if (incoming.get(0)) {
                struct.operationHandle = new OperationHandle();
                struct.operationHandle.read(iprot2);
                struct.setOperationHandleIsSet(true);
            }

            if (incoming.get(1)) {
                struct.directResults = new DirectResults();
                struct.directResults.read(iprot2);
                struct.setDirectResultsIsSet(true);
            }
        }

        @Override
        public void write(ProtocolBase oprot, StructBase struct) throws TException {
            write(oprot, (GetFunctionsResp) struct);
        }

        @Override
        public void read(ProtocolBase iprot, StructBase struct) throws TException {
            read(iprot, (GetFunctionsResp) struct);
        }

        @Override
        public void read(ProtocolBase iprot, Object struct) throws TException {
            read(iprot, (GetFunctionsResp) struct);
        }

        @Override
        public void write(ProtocolBase oprot, Object struct) throws TException {
            write(oprot, (GetFunctionsResp) struct);
        }
    }
}
