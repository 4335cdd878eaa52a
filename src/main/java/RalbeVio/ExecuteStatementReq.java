/*
 * Builds an outbound request that carries a session handle, a statement text and optional
 * settings, and serializes it through one of two schemes chosen by the protocol. Object fields
 * count as present when non-null, runAsync and queryTimeout only when their bit in
 * optionalFieldBits is set, and the public primitive fields when set or when their bit is.
 * Equality, hashing, toString and both writers all skip absent fields.
 * write hands the struct either to the standard scheme, which validates and emits tagged fields,
 * or to the tuple scheme, which emits the required fields positionally, then an eight-bit presence
 * set and the present optional values. read does nothing.
 */
package RalbeVio;

import java.util.HashMap;
import java.util.Map;

public class ExecuteStatementReq
        extends TBaseStruct<ExecuteStatementReq, Object>
        implements ThriftStruct {

    /**
     * Each descriptor pairs a field name, its wire type code and its field id. The standard scheme
     * writes these ahead of each value, so a reader can match fields only while these ids stay
     * stable. The last five ids sit in a separate, higher range from the first five.
     */
    private static final TField HSESSION_HANDLE_FIELD_DESC = new TField("HSessionHandle", (byte) 12, (short) 1);
    private static final TField STATEMENT_FIELD_DESC = new TField("statement", (byte) 11, (short) 2);
    private static final TField CONF_OVERLAY_FIELD_DESC = new TField("confOverlay", (byte) 13, (short) 3);
    private static final TField RUN_ASYNC_FIELD_DESC = new TField("runAsync", (byte) 2, (short) 4);
    private static final TField QUERY_TIMEOUT_FIELD_DESC = new TField("queryTimeout", (byte) 10, (short) 5);
    private static final TField GET_DIRECT_RESULTS_FIELD_DESC = new TField("getDirectResults", (byte) 12, (short) 1281);
    private static final TField CAN_READ_ARROW_RESULT_FIELD_DESC = new TField("canReadArrowResult", (byte) 2, (short) 1282);
    private static final TField CAN_DOWNLOAD_RESULT_FIELD_DESC = new TField("canDownloadResult", (byte) 2, (short) 1283);
    private static final TField CAN_DECOMPRESS_LZ4_RESULT_FIELD_DESC = new TField("canDecompressLZ4Result", (byte) 2, (short) 1284);
    private static final TField MAX_BYTES_PER_FILE_FIELD_DESC = new TField("maxBytesPerFile", (byte) 10, (short) 1285);
    /**
     * Required field: validate throws if it is null, and both schemes write it unconditionally.
     */
    private SessionHandle sessionHandle;
    /**
     * Required statement text; toString masks it when redacted is true.
     */
    private String statement;
    /**
     * Optional string-to-string overlay, present when non-null; because it is a HashMap, its
     * entries go on the wire in the map's iteration order.
     */
    private HashMap<String, String> confOverlay;
    /**
     * Presence of runAsync lives in bit 0 of optionalFieldBits, not in this value, so false with
     * the bit set is still written and compared.
     */
    private boolean runAsync;
    /**
     * Meaningful only when bit 1 of optionalFieldBits is set; the writers and deepEquals ignore
     * the value otherwise.
     */
    private long queryTimeout;
    /**
     * Public optional fields: getDirectResults is present when non-null, the three flags when true
     * and maxBytesPerFile when not 0 (or when their bit, 2 to 5, of optionalFieldBits is set).
     */
    public SparkGetDirectResults getDirectResults;
    public boolean canReadArrowResult;
    public boolean canDownloadResult;
    public boolean canDecompressLZ4Result;
    public long maxBytesPerFile;
    /**
     * Affects only toString; it takes no part in equality, hashing or serialization.
     */
    public boolean redacted;
    /**
     * Presence bits for the primitive optionals: bit 0 runAsync, 1 queryTimeout, 2
     * canReadArrowResult, 3 canDownloadResult, 4 canDecompressLZ4Result, 5 maxBytesPerFile.
     */
    private byte optionalFieldBits = 0;

    /**
     * The accessors below create these scheme instances on first request and then reuse them for
     * every write.
     */
    private static ExecuteStatementReqStandardScheme standardSchemeInstance;
    private static ExecuteStatementReqTupleScheme tupleSchemeInstance;

    /**
     * Creates the standard scheme on the first call; later calls return the same instance.
     */
    private static ExecuteStatementReqStandardScheme standardScheme() {
        if (standardSchemeInstance == null) {
            standardSchemeInstance = new ExecuteStatementReqStandardScheme();
        }
        return standardSchemeInstance;
    }

    /**
     * Same lazy pattern for the tuple scheme.
     */
    private static ExecuteStatementReqTupleScheme tupleScheme() {
        if (tupleSchemeInstance == null) {
            tupleSchemeInstance = new ExecuteStatementReqTupleScheme();
        }
        return tupleSchemeInstance;
    }

    /**
     * Sets the two required fields and runAsync. Every other optional starts absent, because only
     * bit 0 of optionalFieldBits is touched and confOverlay and getDirectResults stay null.
     */
    public ExecuteStatementReq(
            SessionHandle sessionHandle,
            String statement,
            boolean runAsync) {
        this.runAsync = runAsync;
        // The presence bit follows the value. new ExecuteStatementReq(h, s, false) leaves bit 0
        // clear, so runAsync is treated as absent and both writers omit it; passing true sets the
        // bit and the field is written.
        setRunAsyncIsSet(runAsync);
        this.sessionHandle = sessionHandle;
        this.statement = statement;
        // These assignments reset values only; their presence bits stay clear, so none of these
        // fields is written or compared until a caller sets it.
        this.queryTimeout = 0;
        this.canReadArrowResult = false;
        this.canDownloadResult = false;
        this.canDecompressLZ4Result = false;
        this.redacted = false;
    }

    public boolean isSetSessionHandle() {
        return this.sessionHandle != null;
    }

    public boolean isSetStatement() {
        return this.statement != null;
    }

    public boolean isSetConfOverlay() {
        return this.confOverlay != null;
    }

    /**
     * Presence of runAsync and queryTimeout is read from optionalFieldBits rather than from the
     * values themselves; the public flags and maxBytesPerFile are present when set too.
     */
    public boolean isSetRunAsync() {
        return BitFieldUtils.testBit(optionalFieldBits, 0);
    }

    /**
     * Sets or clears bit 0 without touching the value of runAsync.
     */
    public void setRunAsyncIsSet(boolean value) {
        optionalFieldBits = BitFieldUtils.setBit(optionalFieldBits, 0, value);
    }

    public boolean isSetQueryTimeout() {
        return BitFieldUtils.testBit(optionalFieldBits, 1);
    }

    public boolean isSetGetDirectResults() {
        return this.getDirectResults != null;
    }

    public boolean isSetCanReadArrowResult() {
        return canReadArrowResult || BitFieldUtils.testBit(optionalFieldBits, 2);
    }

    public boolean isSetCanDownloadResult() {
        return canDownloadResult || BitFieldUtils.testBit(optionalFieldBits, 3);
    }

    public boolean isSetCanDecompressLZ4Result() {
        return canDecompressLZ4Result || BitFieldUtils.testBit(optionalFieldBits, 4);
    }

    public boolean isSetMaxBytesPerFile() {
        return maxBytesPerFile != 0 || BitFieldUtils.testBit(optionalFieldBits, 5);
    }

    /**
     * Accepts only ExecuteStatementReq instances; anything else, including null, is unequal.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof ExecuteStatementReq)
            return deepEquals((ExecuteStatementReq) that);
        return false;
    }

    /**
     * Compares field by field in id order and returns false at the first mismatch. For each field,
     * a presence mismatch alone makes the structs unequal, and values are compared only when both
     * sides have the field. So two requests whose runAsync values differ still compare equal when
     * bit 0 is clear on both. redacted is not compared.
     */
    public boolean deepEquals(ExecuteStatementReq other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        boolean this_present_HSessionHandle = true && isSetSessionHandle();
        boolean that_present_HSessionHandle = true && other.isSetSessionHandle();
        if (this_present_HSessionHandle || that_present_HSessionHandle) {
            if (!(this_present_HSessionHandle && that_present_HSessionHandle)) {
                return false;
            }
            // Session handles are compared with their own deepEquals, so nested structs compare by
            // content.
            if (!this.sessionHandle.equalsTo(other.sessionHandle)) {
                return false;
            }
        }
        boolean this_present_statement = true && isSetStatement();
        boolean that_present_statement = true && other.isSetStatement();
        if (this_present_statement || that_present_statement) {
            if (!(this_present_statement && that_present_statement)) {
                return false;
            }
            if (!this.statement.equals(other.statement)) {
                return false;
            }
        }
        boolean this_present_confOverlay = true && isSetConfOverlay();
        boolean that_present_confOverlay = true && other.isSetConfOverlay();
        if (this_present_confOverlay || that_present_confOverlay) {
            if (!(this_present_confOverlay && that_present_confOverlay)) {
                return false;
            }
            if (!this.confOverlay.equals(other.confOverlay)) {
                return false;
            }
        }
        boolean this_present_runAsync = true && isSetRunAsync();
        boolean that_present_runAsync = true && other.isSetRunAsync();
        if (this_present_runAsync || that_present_runAsync) {
            if (!(this_present_runAsync && that_present_runAsync)) {
                return false;
            }
            if (this.runAsync != other.runAsync) {
                return false;
            }
        }
        boolean this_present_queryTimeout = true && isSetQueryTimeout();
        boolean that_present_queryTimeout = true && other.isSetQueryTimeout();
        if (this_present_queryTimeout || that_present_queryTimeout) {
            if (!(this_present_queryTimeout && that_present_queryTimeout)) {
                return false;
            }
            if (this.queryTimeout != other.queryTimeout) {
                return false;
            }
        }
        boolean this_present_getDirectResults = true && isSetGetDirectResults();
        boolean that_present_getDirectResults = true && other.isSetGetDirectResults();
        if (this_present_getDirectResults || that_present_getDirectResults) {
            if (!(this_present_getDirectResults && that_present_getDirectResults)) {
                return false;
            }
            if (!this.getDirectResults.equalsTo(other.getDirectResults))
                return false;
        }
        boolean this_present_canReadArrowResult = true && isSetCanReadArrowResult();
        boolean that_present_canReadArrowResult = true && other.isSetCanReadArrowResult();
        if (this_present_canReadArrowResult || that_present_canReadArrowResult) {
            if (!(this_present_canReadArrowResult && that_present_canReadArrowResult)) {
                return false;
            }
            if (this.canReadArrowResult != other.canReadArrowResult) {
                return false;
            }
        }
        boolean this_present_canDownloadResult = true && isSetCanDownloadResult();
        boolean that_present_canDownloadResult = true && other.isSetCanDownloadResult();
        if (this_present_canDownloadResult || that_present_canDownloadResult) {
            if (!(this_present_canDownloadResult && that_present_canDownloadResult)) {
                return false;
            }
            if (this.canDownloadResult != other.canDownloadResult) {
                return false;
            }
        }
        boolean this_present_canDecompressLZ4Result = true && isSetCanDecompressLZ4Result();
        boolean that_present_canDecompressLZ4Result = true && other.isSetCanDecompressLZ4Result();
        if (this_present_canDecompressLZ4Result || that_present_canDecompressLZ4Result) {
            if (!(this_present_canDecompressLZ4Result && that_present_canDecompressLZ4Result)) {
                return false;
            }
            if (this.canDecompressLZ4Result != other.canDecompressLZ4Result) {
                return false;
            }
        }
        boolean this_present_maxBytesPerFile = true && isSetMaxBytesPerFile();
        boolean that_present_maxBytesPerFile = true && other.isSetMaxBytesPerFile();
        if (this_present_maxBytesPerFile || that_present_maxBytesPerFile) {
            if (!(this_present_maxBytesPerFile && that_present_maxBytesPerFile)) {
                return false;
            }
            if (this.maxBytesPerFile != other.maxBytesPerFile) {
                return false;
            }
        }

        return true;
    }

    /**
     * Folds each field, in id order, into a running product: first a marker for present or absent,
     * then the value's hash when the field is present. Absent fields add only the marker, which
     * matches deepEquals ignoring the values of absent fields. The int arithmetic wraps silently
     * on overflow.
     */
    @Override
    public int hashCode() {
        int hashCode = 1;

        hashCode = hashCode * 8191 + ((isSetSessionHandle()) ? 131071 : 524287);
        if (isSetSessionHandle())
            hashCode = hashCode * 8191 + sessionHandle.hashCode();

        hashCode = hashCode * 8191 + ((isSetStatement()) ? 131071 : 524287);
        if (isSetStatement())
            hashCode = hashCode * 8191 + statement.hashCode();

        hashCode = hashCode * 8191 + ((isSetConfOverlay()) ? 131071 : 524287);
        if (isSetConfOverlay())
            hashCode = hashCode * 8191 + confOverlay.hashCode();

        hashCode = hashCode * 8191 + ((isSetRunAsync()) ? 131071 : 524287);
        // Booleans reuse the two marker constants as their hash, one for true and one for false.
        if (isSetRunAsync())
            hashCode = hashCode * 8191 + ((runAsync) ? 131071 : 524287);

        hashCode = hashCode * 8191 + ((isSetQueryTimeout()) ? 131071 : 524287);
        // Longs go through ThriftUtils.hashLong to get an int contribution from the 64-bit value.
        if (isSetQueryTimeout())
            hashCode = hashCode * 8191 + ThriftUtils.hashLong(queryTimeout);

        hashCode = hashCode * 8191 + ((isSetGetDirectResults()) ? 131071 : 524287);
        if (isSetGetDirectResults())
            hashCode = hashCode * 8191 + getDirectResults.hashCode();

        hashCode = hashCode * 8191 + ((isSetCanReadArrowResult()) ? 131071 : 524287);
        if (isSetCanReadArrowResult())
            hashCode = hashCode * 8191 + ((canReadArrowResult) ? 131071 : 524287);

        hashCode = hashCode * 8191 + ((isSetCanDownloadResult()) ? 131071 : 524287);
        if (isSetCanDownloadResult())
            hashCode = hashCode * 8191 + ((canDownloadResult) ? 131071 : 524287);

        hashCode = hashCode * 8191 + ((isSetCanDecompressLZ4Result()) ? 131071 : 524287);
        if (isSetCanDecompressLZ4Result())
            hashCode = hashCode * 8191 + ((canDecompressLZ4Result) ? 131071 : 524287);

        hashCode = hashCode * 8191 + ((isSetMaxBytesPerFile()) ? 131071 : 524287);
        if (isSetMaxBytesPerFile())
            hashCode = hashCode * 8191 + ThriftUtils.hashLong(maxBytesPerFile);

        return hashCode;
    }

    // Reading this request is not supported; it is only written.
    @Override
    public void read(ProtocolBase oprot) throws TException {
    }

    /**
     * Delegates to the scheme chosen for this protocol; the struct itself holds no encoding logic.
     */
    @Override
    public void write(ProtocolBase iprot) throws TException {
        scheme(iprot).write(iprot, this);
    }

    /**
     * Returns a human-readable representation of this message.
     */
    @Override
    public String toString() {
        // Builds ExecuteStatementReq(field:value, ...). The two required fields are always
        // printed, with null shown as null. Optional fields appear only when set, each preceded by
        // a comma separator.
        StringBuilder sb = new StringBuilder("ExecuteStatementReq(");
        boolean first = true;

        sb.append("HSessionHandle:");
        if (this.sessionHandle == null) {
            sb.append("null");
        } else {
            sb.append(this.sessionHandle);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("statement:");
        if (this.statement == null) {
            sb.append("null");
        } else {
            // With redacted true the statement is replaced by a fixed mask, so logs and validation
            // messages built from toString do not show the text.
            if (redacted) {
                sb.append("******");
            } else {
                sb.append(this.statement);
            }
        }
        first = false;
        if (isSetConfOverlay()) {
            if (!first) sb.append(", ");
            sb.append("confOverlay:");
            if (this.confOverlay == null) {
                sb.append("null");
            } else {
                sb.append(this.confOverlay);
            }
            first = false;
        }
        if (isSetRunAsync()) {
            if (!first) sb.append(", ");
            sb.append("runAsync:");
            sb.append(this.runAsync);
            first = false;
        }
        if (isSetQueryTimeout()) {
            if (!first) sb.append(", ");
            sb.append("queryTimeout:");
            sb.append(this.queryTimeout);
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
        if (isSetCanReadArrowResult()) {
            if (!first) sb.append(", ");
            sb.append("canReadArrowResult:");
            sb.append(this.canReadArrowResult);
            first = false;
        }
        if (isSetCanDownloadResult()) {
            if (!first) sb.append(", ");
            sb.append("canDownloadResult:");
            sb.append(this.canDownloadResult);
            first = false;
        }
        if (isSetCanDecompressLZ4Result()) {
            if (!first) sb.append(", ");
            sb.append("canDecompressLZ4Result:");
            sb.append(this.canDecompressLZ4Result);
            first = false;
        }
        if (isSetMaxBytesPerFile()) {
            if (!first) sb.append(", ");
            sb.append("maxBytesPerFile:");
            sb.append(this.maxBytesPerFile);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks the required fields first and throws a missing-field exception whose message embeds
     * toString. It then asks nested structs to check their own requirements. The standard scheme
     * calls this before writing anything, so a failure leaves nothing partly written.
     */
    @Override
    public void validate() throws TException {
        if (sessionHandle == null) {
            throw ProtocolErrors.requiredFieldMissing("HSessionHandle", toString());
        }
        if (statement == null) {
            throw ProtocolErrors.requiredFieldMissing("statement", toString());
        }
        if (this.sessionHandle != null) {
            this.sessionHandle.validate();
        }
        if (this.getDirectResults != null) {
            this.getDirectResults.validate();
        }
    }

    /**
     * Picks the standard scheme when usesStandardScheme is true and the tuple scheme otherwise;
     * the tuple writer then casts the protocol to TTupleProtocol.
     */
    protected SchemeHandler<ExecuteStatementReq> scheme(ProtocolBase net) {
        return net.usesStandardScheme() ? standardScheme() : tupleScheme();
    }


    /**
     * The TupleScheme.
     */
    static class ExecuteStatementReqTupleScheme implements SchemeHandler {

        private ExecuteStatementReqTupleScheme() {
        }

        /**
         * Tuple layout: the session handle and statement come first with no markers, then an
         * eight-bit presence set, then only the present optionals in the same order as the bits.
         * Nothing on the wire names the fields, so any reader must follow exactly this order.
         */
        public void write(ProtocolBase prot, ExecuteStatementReq struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // No validate call precedes these writes, so both required fields must already be
            // non-null.
            struct.sessionHandle.write(oprot);
            oprot.writeString(struct.statement);
            // The tuple bit numbers differ from optionalFieldBits: here bit 0 is confOverlay and
            // bit 7 is maxBytesPerFile. For example, a request with only runAsync present writes a
            // set with bit 1 alone, followed by a single bool.
            TBitSet optionals = new TBitSet();
            if (struct.isSetConfOverlay()) {
                optionals.set(0);
            }
            if (struct.isSetRunAsync()) {
                optionals.set(1);
            }
            if (struct.isSetQueryTimeout()) {
                optionals.set(2);
            }
            if (struct.isSetGetDirectResults()) {
                optionals.set(3);
            }
            if (struct.isSetCanReadArrowResult()) {
                optionals.set(4);
            }
            if (struct.isSetCanDownloadResult()) {
                optionals.set(5);
            }
            if (struct.isSetCanDecompressLZ4Result()) {
                optionals.set(6);
            }
            if (struct.isSetMaxBytesPerFile()) {
                optionals.set(7);
            }
            // Written with a width of 8 so that it covers all eight optional fields.
            oprot.writeBitSet(optionals, 8);
            if (struct.isSetConfOverlay()) {
                // The map is written as a count followed by alternating keys and values, with no
                // map header, unlike in the standard scheme.
                oprot.writeI32(struct.confOverlay.size());
                for (Map.Entry<String, String> entry : struct.confOverlay.entrySet()) {
                    oprot.writeString(entry.getKey());
                    oprot.writeString(entry.getValue());
                }
            }
            if (struct.isSetRunAsync()) {
                oprot.writeBool(struct.runAsync);
            }
            if (struct.isSetQueryTimeout()) {
                oprot.writeI64(struct.queryTimeout);
            }
            if (struct.isSetGetDirectResults()) {
                struct.getDirectResults.write(oprot);
            }
            if (struct.isSetCanReadArrowResult()) {
                oprot.writeBool(struct.canReadArrowResult);
            }
            if (struct.isSetCanDownloadResult()) {
                oprot.writeBool(struct.canDownloadResult);
            }
            if (struct.isSetCanDecompressLZ4Result()) {
                oprot.writeBool(struct.canDecompressLZ4Result);
            }
            if (struct.isSetMaxBytesPerFile()) {
                oprot.writeI64(struct.maxBytesPerFile);
            }
        }

        /**
         * Untyped entry point from SchemeHandler; it casts and delegates, so an object of another
         * type throws ClassCastException.
         */
        @Override
        public void write(ProtocolBase prot, Object o) throws TException {
            write(prot, (ExecuteStatementReq) o);
        }
    }

    /**
     * The StandardScheme.
     */
    static class ExecuteStatementReqStandardScheme implements SchemeHandler {

        private ExecuteStatementReqStandardScheme() {
        }

        /**
         * Validates, then writes each present field framed by its descriptor in id order, and
         * closes with a field stop and a struct end.
         */
        public void write(ProtocolBase oprot, ExecuteStatementReq struct) throws TException {

            struct.validate();
            oprot.writeStructBegin();
            // validate has already ensured that this field and statement are non-null.
            if (struct.sessionHandle != null) {
                oprot.writeFieldBegin(HSESSION_HANDLE_FIELD_DESC);
                struct.sessionHandle.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.statement != null) {
                oprot.writeFieldBegin(STATEMENT_FIELD_DESC);
                oprot.writeString(struct.statement);
                oprot.writeFieldEnd();
            }
            // The map header records the key and value type codes and the entry count before the
            // entries.
            if (struct.confOverlay != null && struct.isSetConfOverlay()) {
                oprot.writeFieldBegin(CONF_OVERLAY_FIELD_DESC);
                {
                    oprot.writeMapBegin(new MapHeader((byte) 11, (byte) 11, struct.confOverlay.size()));
                    for (Map.Entry<String, String> entry : struct.confOverlay.entrySet()) {
                        oprot.writeString(entry.getKey());
                        oprot.writeString(entry.getValue());
                    }
                    oprot.writeMapEnd();
                }
                oprot.writeFieldEnd();
            }
            if (struct.isSetRunAsync()) {
                oprot.writeFieldBegin(RUN_ASYNC_FIELD_DESC);
                oprot.writeBool(struct.runAsync);
                oprot.writeFieldEnd();
            }
            if (struct.isSetQueryTimeout()) {
                oprot.writeFieldBegin(QUERY_TIMEOUT_FIELD_DESC);
                oprot.writeI64(struct.queryTimeout);
                oprot.writeFieldEnd();
            }
            if (struct.getDirectResults != null && struct.isSetGetDirectResults()) {
                oprot.writeFieldBegin(GET_DIRECT_RESULTS_FIELD_DESC);
                struct.getDirectResults.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCanReadArrowResult()) {
                oprot.writeFieldBegin(CAN_READ_ARROW_RESULT_FIELD_DESC);
                oprot.writeBool(struct.canReadArrowResult);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCanDownloadResult()) {
                oprot.writeFieldBegin(CAN_DOWNLOAD_RESULT_FIELD_DESC);
                oprot.writeBool(struct.canDownloadResult);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCanDecompressLZ4Result()) {
                oprot.writeFieldBegin(CAN_DECOMPRESS_LZ4_RESULT_FIELD_DESC);
                oprot.writeBool(struct.canDecompressLZ4Result);
                oprot.writeFieldEnd();
            }
            if (struct.isSetMaxBytesPerFile()) {
                oprot.writeFieldBegin(MAX_BYTES_PER_FILE_FIELD_DESC);
                oprot.writeI64(struct.maxBytesPerFile);
                oprot.writeFieldEnd();
            }
            // The field stop lets a reader end its field loop without knowing how many optionals
            // were sent.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        @Override
        public void write(ProtocolBase prot, Object o) throws TException {
            write(prot, (ExecuteStatementReq) o);
        }
    }


}
