/*
 * Holds the reply to an operation-status request and converts it to and from a protocol stream.
 * The reply has one required status plus nine optional fields. Reference fields count as present
 * when non-null, while the four primitive fields record presence in setFieldsBitmap. deepEquals,
 * hashCode, toString and both schemes decide what to compare, hash, print or send only through the
 * isSet methods. read and write hand off to one of two nested schemes picked by getScheme: the
 * standard one frames each present field with its id and type, and the tuple one writes status, a
 * 9-bit presence mask, then bare values in a fixed order.
 */
package RalbeVio;

public class GetOperationStatusResp
extends TBaseStruct<GetOperationStatusResp, Object>
implements StructLike
{
    /**
     * Each descriptor pairs a field name with a wire type code and a field id; the ids 1 to 10 are
     * the case labels the standard read switches on, and the type codes must match the checks
     * there, such as 10 for the two long fields read with readI64.
     */
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte)12, (short)1);
    private static final TField OPERATION_STATE_FIELD_DESC = new TField("operationState", (byte)8, (short)2);
    private static final TField SQL_STATE_FIELD_DESC = new TField("sqlState", (byte)11, (short)3);
    private static final TField ERROR_CODE_FIELD_DESC = new TField("errorCode", (byte)8, (short)4);
    private static final TField ERROR_MESSAGE_FIELD_DESC = new TField("errorMessage", (byte)11, (short)5);
    private static final TField TASK_STATUS_FIELD_DESC = new TField("taskStatus", (byte)11, (short)6);
    private static final TField OPERATION_STARTED_FIELD_DESC = new TField("operationStarted", (byte)10, (short)7);
    private static final TField OPERATION_COMPLETED_FIELD_DESC = new TField("operationCompleted", (byte)10, (short)8);
    private static final TField HAS_RESULT_SET_FIELD_DESC = new TField("hasResultSet", (byte)2, (short)9);
    private static final TField PROGRESS_UPDATE_RESPONSE_FIELD_DESC = new TField("progressUpdateResponse", (byte)12, (short)10);
    /**
     * Required field: validate throws when it is null, and both schemes always read and write it.
     */
    public TStatus status;
    /**
     * Sent as the enum's numeric value and turned back into an OperationState by findByValue when
     * read.
     */
    public OperationState operationState;
    public String sqlState;
    /**
     * A primitive's value does not show whether it is present, so assigning errorCode,
     * operationStarted, operationCompleted or hasResultSet directly leaves it unset until the
     * matching setXIsSet(true) call; until then equality, hashing, printing and writing all ignore
     * the value.
     */
    public int errorCode;
    public String errorMessage;
    public String taskStatus;
    /**
     * operationStarted and operationCompleted are 64-bit values, written with writeI64 and read
     * with readI64 in both schemes.
     */
    public long operationStarted;
    public long operationCompleted;
    public boolean hasResultSet;
    /**
     * Nested struct that reads and writes itself inside this struct's stream through its own read
     * and write methods.
     */
    public ProgressUpdateResponse progressUpdateResponse;
    // bit 0: errorCode, 1: operationStarted, 2: operationCompleted, 3: hasResultSet
    private byte setFieldsBitmap = 0;
    /**
     * The schemes hold no fields of their own, so one instance of each is built on first request
     * and then shared by every instance of this class.
     */
    private static GetOperationStatusRespTupleScheme tupleSchemeCache;
    private static GetOperationStatusRespStandardScheme standardSchemeCache;

    private static GetOperationStatusRespStandardScheme standardSchemeInstance() {
        if (standardSchemeCache == null) {
            standardSchemeCache = new GetOperationStatusRespStandardScheme();
        }
        return standardSchemeCache;
    }

    private static GetOperationStatusRespTupleScheme tupleSchemeInstance() {
        if (tupleSchemeCache == null) {
            tupleSchemeCache = new GetOperationStatusRespTupleScheme();
        }
        return tupleSchemeCache;
    }

    /**
     * Returns the struct to its just-built state: reference fields become null and each primitive
     * has both its presence bit cleared and its value zeroed, so every isSet method reports false
     * afterward.
     */
    @Override
    public void clear() {
        this.status = null;
        this.operationState = null;
        this.sqlState = null;
        // The bit must be cleared as well as the value; zeroing errorCode alone would leave
        // isSetErrorCode true and the 0 would still be compared, hashed and written.
        this.setErrorCodeIsSet(false);
        this.errorCode = 0;
        this.errorMessage = null;
        this.taskStatus = null;
        this.setOperationStartedIsSet(false);
        this.operationStarted = 0L;
        this.setOperationCompletedIsSet(false);
        this.operationCompleted = 0L;
        this.setHasResultSetIsSet(false);
        this.hasResultSet = false;
        this.progressUpdateResponse = null;
    }

    @Override
    public TStatus getStatus() {
        return this.status;
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    /**
     * A reference field is present exactly when it is non-null, so passing true changes nothing
     * and passing false nulls the field; only assigning a value makes it set.
     */
    public void setStatusIsSet(boolean isSet) {
        if (!isSet) {
            this.status = null;
        }
    }

    public OperationState getOperationState() {
        return this.operationState;
    }

    public boolean isSetOperationState() {
        return this.operationState != null;
    }

    public void setOperationStateIsSet(boolean isSet) {
        if (!isSet) {
            this.operationState = null;
        }
    }

    public boolean isSetSqlState() {
        return this.sqlState != null;
    }

    public void setSqlStateIsSet(boolean isSet) {
        if (!isSet) {
            this.sqlState = null;
        }
    }

    /**
     * Reads bit 0 of setFieldsBitmap rather than the value, so an errorCode of 0 can still count
     * as set and a non-zero one as unset.
     */
    public boolean isSetErrorCode() {
        return BitFieldUtils.testBit(this.setFieldsBitmap, 0);
    }

    /**
     * Flips only the presence bit; the errorCode value is left as it is.
     */
    public void setErrorCodeIsSet(boolean isSet) {
        this.setFieldsBitmap = BitFieldUtils.setBit(this.setFieldsBitmap, 0, isSet);
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public boolean isSetErrorMessage() {
        return this.errorMessage != null;
    }

    public void setErrorMessageIsSet(boolean isSet) {
        if (!isSet) {
            this.errorMessage = null;
        }
    }

    public boolean isSetTaskStatus() {
        return this.taskStatus != null;
    }

    public void setTaskStatusIsSet(boolean isSet) {
        if (!isSet) {
            this.taskStatus = null;
        }
    }

    public boolean isSetOperationStarted() {
        return BitFieldUtils.testBit(this.setFieldsBitmap, 1);
    }

    public void setOperationStartedIsSet(boolean isSet) {
        this.setFieldsBitmap = BitFieldUtils.setBit(this.setFieldsBitmap, 1, isSet);
    }

    public boolean isSetOperationCompleted() {
        return BitFieldUtils.testBit(this.setFieldsBitmap, 2);
    }

    public void setOperationCompletedIsSet(boolean isSet) {
        this.setFieldsBitmap = BitFieldUtils.setBit(this.setFieldsBitmap, 2, isSet);
    }

    public boolean isSetHasResultSet() {
        return BitFieldUtils.testBit(this.setFieldsBitmap, 3);
    }

    public void setHasResultSetIsSet(boolean isSet) {
        this.setFieldsBitmap = BitFieldUtils.setBit(this.setFieldsBitmap, 3, isSet);
    }

    public boolean isSetProgressUpdateResponse() {
        return this.progressUpdateResponse != null;
    }

    public void setProgressUpdateResponseIsSet(boolean isSet) {
        if (!isSet) {
            this.progressUpdateResponse = null;
        }
    }

    /**
     * Returns false for null and for any other class, and otherwise delegates to deepEquals for
     * the field-by-field comparison.
     */
    @Override
    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof GetOperationStatusResp) {
            return this.deepEquals((GetOperationStatusResp)that);
        }
        return false;
    }

    /**
     * Every field goes through the same test: when neither side has it set it is skipped, when
     * only one side has it set the structs differ, and when both do the values are compared. For
     * example, two replies holding errorCode 0 where only one has bit 0 set are unequal, while two
     * replies that both lack errorMessage match on that field.
     */
    public boolean deepEquals(GetOperationStatusResp that) {
        if (that == null) {
            return false;
        }
        // Same instance, so the field checks can be skipped.
        if (this == that) {
            return true;
        }
        boolean thisHasStatus = this.isSetStatus();
        boolean thatHasStatus = that.isSetStatus();
        if (thisHasStatus || thatHasStatus) {
            if (!thisHasStatus || !thatHasStatus) {
                return false;
            }
            // Nested structs are compared with their own deepEquals; progressUpdateResponse below
            // is handled the same way.
            if (!this.status.equalsTo(that.status)) {
                return false;
            }
        }
        boolean thisHasOperationState = this.isSetOperationState();
        boolean thatHasOperationState = that.isSetOperationState();
        if (thisHasOperationState || thatHasOperationState) {
            if (!thisHasOperationState || !thatHasOperationState) {
                return false;
            }
            // The enum is compared with equals here, while hashCode feeds in its getValue number.
            if (!this.operationState.equals(that.operationState)) {
                return false;
            }
        }
        boolean thisHasSqlState = this.isSetSqlState();
        boolean thatHasSqlState = that.isSetSqlState();
        if (thisHasSqlState || thatHasSqlState) {
            if (!thisHasSqlState || !thatHasSqlState) {
                return false;
            }
            if (!this.sqlState.equals(that.sqlState)) {
                return false;
            }
        }
        boolean thisHasErrorCode = this.isSetErrorCode();
        boolean thatHasErrorCode = that.isSetErrorCode();
        if (thisHasErrorCode || thatHasErrorCode) {
            if (!thisHasErrorCode || !thatHasErrorCode) {
                return false;
            }
            if (this.errorCode != that.errorCode) {
                return false;
            }
        }
        boolean thisHasErrorMessage = this.isSetErrorMessage();
        boolean thatHasErrorMessage = that.isSetErrorMessage();
        if (thisHasErrorMessage || thatHasErrorMessage) {
            if (!thisHasErrorMessage || !thatHasErrorMessage) {
                return false;
            }
            if (!this.errorMessage.equals(that.errorMessage)) {
                return false;
            }
        }
        boolean thisHasTaskStatus = this.isSetTaskStatus();
        boolean thatHasTaskStatus = that.isSetTaskStatus();
        if (thisHasTaskStatus || thatHasTaskStatus) {
            if (!thisHasTaskStatus || !thatHasTaskStatus) {
                return false;
            }
            if (!this.taskStatus.equals(that.taskStatus)) {
                return false;
            }
        }
        boolean thisHasOperationStarted = this.isSetOperationStarted();
        boolean thatHasOperationStarted = that.isSetOperationStarted();
        if (thisHasOperationStarted || thatHasOperationStarted) {
            if (!thisHasOperationStarted || !thatHasOperationStarted) {
                return false;
            }
            if (this.operationStarted != that.operationStarted) {
                return false;
            }
        }
        boolean thisHasOperationCompleted = this.isSetOperationCompleted();
        boolean thatHasOperationCompleted = that.isSetOperationCompleted();
        if (thisHasOperationCompleted || thatHasOperationCompleted) {
            if (!thisHasOperationCompleted || !thatHasOperationCompleted) {
                return false;
            }
            if (this.operationCompleted != that.operationCompleted) {
                return false;
            }
        }
        // Both the presence bit and the boolean must match, so a hasResultSet of false that is set
        // differs from one that is unset.
        boolean thisHasResultSetFlag = this.isSetHasResultSet();
        boolean thatHasResultSetFlag = that.isSetHasResultSet();
        if (thisHasResultSetFlag || thatHasResultSetFlag) {
            if (!thisHasResultSetFlag || !thatHasResultSetFlag) {
                return false;
            }
            if (this.hasResultSet != that.hasResultSet) {
                return false;
            }
        }
        boolean thisHasProgressUpdateResponse = this.isSetProgressUpdateResponse();
        boolean thatHasProgressUpdateResponse = that.isSetProgressUpdateResponse();
        if (thisHasProgressUpdateResponse || thatHasProgressUpdateResponse) {
            if (!thisHasProgressUpdateResponse || !thatHasProgressUpdateResponse) {
                return false;
            }
            if (!this.progressUpdateResponse.equalsTo(that.progressUpdateResponse)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds the ten fields in declaration order into n with n = n * 8191 + x: first a marker,
     * 131071 if the field is set and 524287 if not, then the field's own hash only when it is set.
     * With status unset the first step gives 1 * 8191 + 524287 = 532478; later steps overflow and
     * wrap as int arithmetic does. Since unset fields add only the marker, values of unset
     * primitives never change the result, matching deepEquals.
     */
    @Override
    public int hashCode() {
        int n = 1;
        n = n * 8191 + (this.isSetStatus() ? 131071 : 524287);
        if (this.isSetStatus()) {
            n = n * 8191 + this.status.hashCode();
        }
        n = n * 8191 + (this.isSetOperationState() ? 131071 : 524287);
        if (this.isSetOperationState()) {
            // The enum adds its numeric value instead of its identity hash, so the result for
            // equal replies does not vary from one JVM run to another.
            n = n * 8191 + this.operationState.getValue();
        }
        n = n * 8191 + (this.isSetSqlState() ? 131071 : 524287);
        if (this.isSetSqlState()) {
            n = n * 8191 + this.sqlState.hashCode();
        }
        n = n * 8191 + (this.isSetErrorCode() ? 131071 : 524287);
        if (this.isSetErrorCode()) {
            // errorCode adds its raw int value.
            n = n * 8191 + this.errorCode;
        }
        n = n * 8191 + (this.isSetErrorMessage() ? 131071 : 524287);
        if (this.isSetErrorMessage()) {
            n = n * 8191 + this.errorMessage.hashCode();
        }
        n = n * 8191 + (this.isSetTaskStatus() ? 131071 : 524287);
        if (this.isSetTaskStatus()) {
            n = n * 8191 + this.taskStatus.hashCode();
        }
        n = n * 8191 + (this.isSetOperationStarted() ? 131071 : 524287);
        if (this.isSetOperationStarted()) {
            // ThriftUtils.hashLong reduces each long to an int contribution before it is folded in.
            n = n * 8191 + ThriftUtils.hashLong(this.operationStarted);
        }
        n = n * 8191 + (this.isSetOperationCompleted() ? 131071 : 524287);
        if (this.isSetOperationCompleted()) {
            n = n * 8191 + ThriftUtils.hashLong(this.operationCompleted);
        }
        n = n * 8191 + (this.isSetHasResultSet() ? 131071 : 524287);
        if (this.isSetHasResultSet()) {
            // The boolean reuses the same two markers, 131071 for true and 524287 for false.
            n = n * 8191 + (this.hasResultSet ? 131071 : 524287);
        }
        n = n * 8191 + (this.isSetProgressUpdateResponse() ? 131071 : 524287);
        if (this.isSetProgressUpdateResponse()) {
            n = n * 8191 + this.progressUpdateResponse.hashCode();
        }
        return n;
    }

    /**
     * Decoding goes through the scheme getScheme picks for this protocol; fields absent from the
     * input are not reset, so a reused struct keeps its earlier values for them.
     */
    @Override
    public void read(ProtocolBase iprot) throws TException {
        this.getScheme(iprot).read(iprot, this);
    }

    /**
     * The two schemes lay out the bytes differently, so the reading side must use a protocol that
     * picks the same scheme as the writer.
     */
    @Override
    public void write(ProtocolBase oprot) throws TException {
        this.getScheme(oprot).write(oprot, this);
    }

    @Override
    public String toString() {
        // status is always printed, as null when absent, and every other field only when its isSet
        // method reports true. Because first becomes false right after status, each later field is
        // preceded by a comma and space; for example a reply with only status and errorCode 5 set
        // ends in ", errorCode:5)".
        StringBuilder sb = new StringBuilder("HGetOperationStatusResp(");
        boolean first = true;
        sb.append("status:");
        if (this.status == null) {
            sb.append("null");
        }
        else {
            sb.append(this.status);
        }
        first = false;
        if (this.isSetOperationState()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("operationState:");
            if (this.operationState == null) {
                sb.append("null");
            }
            else {
                sb.append(this.operationState);
            }
            first = false;
        }
        if (this.isSetSqlState()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("sqlState:");
            if (this.sqlState == null) {
                sb.append("null");
            }
            else {
                sb.append(this.sqlState);
            }
            first = false;
        }
        // Primitive fields print whenever their bit is set, even with a value of 0 or false.
        if (this.isSetErrorCode()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("errorCode:");
            sb.append(this.errorCode);
            first = false;
        }
        if (this.isSetErrorMessage()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("errorMessage:");
            if (this.errorMessage == null) {
                sb.append("null");
            }
            else {
                sb.append(this.errorMessage);
            }
            first = false;
        }
        if (this.isSetTaskStatus()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("taskStatus:");
            if (this.taskStatus == null) {
                sb.append("null");
            }
            else {
                sb.append(this.taskStatus);
            }
            first = false;
        }
        if (this.isSetOperationStarted()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("operationStarted:");
            sb.append(this.operationStarted);
            first = false;
        }
        if (this.isSetOperationCompleted()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("operationCompleted:");
            sb.append(this.operationCompleted);
            first = false;
        }
        if (this.isSetHasResultSet()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("hasResultSet:");
            sb.append(this.hasResultSet);
            first = false;
        }
        if (this.isSetProgressUpdateResponse()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("progressUpdateResponse:");
            if (this.progressUpdateResponse == null) {
                sb.append("null");
            }
            else {
                sb.append(this.progressUpdateResponse);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only status is required: a null status raises a required-field error whose message carries
     * this struct's toString text, and a present status is then validated in turn. The standard
     * scheme calls this after reading and before writing; the tuple scheme never calls it.
     */
    @Override
    public void validate() throws TException {
        if (this.status == null) {
            throw ProtocolErrors.requiredFieldMissing("status", this.toString());
        }
        if (this.status != null) {
            this.status.validate();
        }
    }

    // The standard scheme writes tagged fields; the tuple scheme writes a compact bit set of present fields.
    public Scheme<GetOperationStatusResp> getScheme(final ProtocolBase proto) {
        // Each protocol reports which layout it uses, and the matching shared scheme is built on
        // the first call that asks for it.
        return (Scheme<GetOperationStatusResp>)(proto.usesStandardScheme() ? standardSchemeInstance() : tupleSchemeInstance());
    }

    /**
     * Compact layout with no field ids or types: status first, then a 9-bit mask of which optional
     * fields follow, then their values in id order. Nothing on the wire labels the values, so
     * reader and writer must agree exactly on this order.
     */
    static class GetOperationStatusRespTupleScheme extends StandardSchemeBase<GetOperationStatusResp>
    {
        private GetOperationStatusRespTupleScheme() {
        }

        @Override
        public void write(final ProtocolBase prot, final GetOperationStatusResp struct) throws TException {
            // The cast requires a tuple protocol; getScheme picks this scheme only when the
            // protocol reports that it does not use the standard scheme.
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // status is written first with no presence bit and no null check, so it must already
            // be non-null; this scheme does not run validate beforehand.
            struct.status.write(oprot);
            // Bit i marks the field with id i + 2, so bit 0 is operationState (id 2) and bit 8 is
            // progressUpdateResponse (id 10).
            TBitSet optionals = new TBitSet();
            if (struct.isSetOperationState()) {
                optionals.set(0);
            }
            if (struct.isSetSqlState()) {
                optionals.set(1);
            }
            if (struct.isSetErrorCode()) {
                optionals.set(2);
            }
            if (struct.isSetErrorMessage()) {
                optionals.set(3);
            }
            if (struct.isSetTaskStatus()) {
                optionals.set(4);
            }
            if (struct.isSetOperationStarted()) {
                optionals.set(5);
            }
            if (struct.isSetOperationCompleted()) {
                optionals.set(6);
            }
            if (struct.isSetHasResultSet()) {
                optionals.set(7);
            }
            if (struct.isSetProgressUpdateResponse()) {
                optionals.set(8);
            }
            // Values follow in the same bit order. For example, with only operationState and
            // hasResultSet set, bits 0 and 7 are on, and exactly one I32 and then one bool come
            // after the mask.
            oprot.writeBitSet(optionals, 9);
            if (struct.isSetOperationState()) {
                oprot.writeI32(struct.operationState.getValue());
            }
            if (struct.isSetSqlState()) {
                oprot.writeString(struct.sqlState);
            }
            if (struct.isSetErrorCode()) {
                oprot.writeI32(struct.errorCode);
            }
            if (struct.isSetErrorMessage()) {
                oprot.writeString(struct.errorMessage);
            }
            if (struct.isSetTaskStatus()) {
                oprot.writeString(struct.taskStatus);
            }
            if (struct.isSetOperationStarted()) {
                oprot.writeI64(struct.operationStarted);
            }
            if (struct.isSetOperationCompleted()) {
                oprot.writeI64(struct.operationCompleted);
            }
            if (struct.isSetHasResultSet()) {
                oprot.writeBool(struct.hasResultSet);
            }
            if (struct.isSetProgressUpdateResponse()) {
                struct.progressUpdateResponse.write(oprot);
            }
        }

        @Override
        public void read(final ProtocolBase prot, final GetOperationStatusResp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // Mirrors write step for step: status is read first and treated as present, then the
            // 9-bit mask, then one value per set bit in the same order; changing the order on
            // either side breaks the other.
            struct.status = new TStatus();
            struct.status.read(iprot);
            struct.setStatusIsSet(true);
            TBitSet incoming = iprot.readBitSet(9);
            if (incoming.get(0)) {
                // Turns the numeric value from the wire back into an OperationState.
                struct.operationState = OperationState.findByValue(iprot.readI32());
                struct.setOperationStateIsSet(true);
            }
            if (incoming.get(1)) {
                struct.sqlState = iprot.readString();
                struct.setSqlStateIsSet(true);
            }
            if (incoming.get(2)) {
                struct.errorCode = iprot.readI32();
                struct.setErrorCodeIsSet(true);
            }
            if (incoming.get(3)) {
                struct.errorMessage = iprot.readString();
                struct.setErrorMessageIsSet(true);
            }
            if (incoming.get(4)) {
                struct.taskStatus = iprot.readString();
                struct.setTaskStatusIsSet(true);
            }
            if (incoming.get(5)) {
                struct.operationStarted = iprot.readI64();
                struct.setOperationStartedIsSet(true);
            }
            if (incoming.get(6)) {
                struct.operationCompleted = iprot.readI64();
                struct.setOperationCompletedIsSet(true);
            }
            if (incoming.get(7)) {
                struct.hasResultSet = iprot.readBool();
                struct.setHasResultSetIsSet(true);
            }
            if (incoming.get(8)) {
                // A fresh nested object is created before reading into it, so any earlier object
                // is replaced rather than filled in.
                struct.progressUpdateResponse = new ProgressUpdateResponse();
                struct.progressUpdateResponse.read(iprot);
                struct.setProgressUpdateResponseIsSet(true);
            }
        }
    }

    /**
     * Tagged layout: each present field is framed by a header carrying its type and id, so fields
     * may arrive in any order and a reader can skip ids it does not know.
     */
    static class GetOperationStatusRespStandardScheme extends SchemeBase<GetOperationStatusResp>
    {
        private GetOperationStatusRespStandardScheme() {
        }

        @Override
        public void read(final ProtocolBase iProt, final GetOperationStatusResp struct) throws TException {
            // Reads field headers until one has type 0, the end marker that write emits through
            // writeFieldStop.
            iProt.readStructBegin();
            while (true) {
                final TField schemeField = iProt.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                // An id is accepted only when its type code matches the descriptor, such as 12 for
                // status and 11 for the strings; a mismatched type or an unknown id is passed to
                // TProtocolUtil.skip, which consumes the value so parsing continues instead of
                // failing.
                switch (schemeField.id) {
                    case 1: {
                        if (schemeField.type == 12) {
                            struct.status = new TStatus();
                            struct.status.read(iProt);
                            struct.setStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 2: {
                        if (schemeField.type == 8) {
                            struct.operationState = OperationState.findByValue(iProt.readI32());
                            struct.setOperationStateIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 3: {
                        if (schemeField.type == 11) {
                            struct.sqlState = iProt.readString();
                            struct.setSqlStateIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 4: {
                        if (schemeField.type == 8) {
                            struct.errorCode = iProt.readI32();
                            struct.setErrorCodeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 5: {
                        if (schemeField.type == 11) {
                            struct.errorMessage = iProt.readString();
                            struct.setErrorMessageIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 6: {
                        if (schemeField.type == 11) {
                            struct.taskStatus = iProt.readString();
                            struct.setTaskStatusIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 7: {
                        if (schemeField.type == 10) {
                            struct.operationStarted = iProt.readI64();
                            struct.setOperationStartedIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 8: {
                        if (schemeField.type == 10) {
                            struct.operationCompleted = iProt.readI64();
                            struct.setOperationCompletedIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 9: {
                        if (schemeField.type == 2) {
                            struct.hasResultSet = iProt.readBool();
                            struct.setHasResultSetIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    case 10: {
                        if (schemeField.type == 12) {
                            struct.progressUpdateResponse = new ProgressUpdateResponse();
                            struct.progressUpdateResponse.read(iProt);
                            struct.setProgressUpdateResponseIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                    default: {
                        TProtocolUtil.skip(iProt, schemeField.type);
                        break;
                    }
                }
                // Every field is closed here, skipped ones included, before the next header is
                // read.
                iProt.readFieldEnd();
            }
            iProt.readStructEnd();
            // Runs once the whole struct is read, so a stream without field 1 fails here with a
            // required-field error unless status was already set on this object.
            struct.validate();
        }

        @Override
        public void write(final ProtocolBase oProt, final GetOperationStatusResp struct) throws TException {
            // Validating first means a struct without status throws before any bytes are written.
            struct.validate();
            oProt.writeStructBegin();
            // validate has already ensured status is non-null, so field 1 is always written.
            if (struct.status != null) {
                oProt.writeFieldBegin(STATUS_FIELD_DESC);
                struct.status.write(oProt);
                oProt.writeFieldEnd();
            }
            // Reference fields are written when non-null, while the four primitive fields are
            // written only when their presence bit is set, whatever their value.
            if (struct.operationState != null && struct.isSetOperationState()) {
                oProt.writeFieldBegin(OPERATION_STATE_FIELD_DESC);
                oProt.writeI32(struct.operationState.getValue());
                oProt.writeFieldEnd();
            }
            if (struct.sqlState != null && struct.isSetSqlState()) {
                oProt.writeFieldBegin(SQL_STATE_FIELD_DESC);
                oProt.writeString(struct.sqlState);
                oProt.writeFieldEnd();
            }
            if (struct.isSetErrorCode()) {
                oProt.writeFieldBegin(ERROR_CODE_FIELD_DESC);
                oProt.writeI32(struct.errorCode);
                oProt.writeFieldEnd();
            }
            if (struct.errorMessage != null && struct.isSetErrorMessage()) {
                oProt.writeFieldBegin(ERROR_MESSAGE_FIELD_DESC);
                oProt.writeString(struct.errorMessage);
                oProt.writeFieldEnd();
            }
            if (struct.taskStatus != null && struct.isSetTaskStatus()) {
                oProt.writeFieldBegin(TASK_STATUS_FIELD_DESC);
                oProt.writeString(struct.taskStatus);
                oProt.writeFieldEnd();
            }
            if (struct.isSetOperationStarted()) {
                oProt.writeFieldBegin(OPERATION_STARTED_FIELD_DESC);
                oProt.writeI64(struct.operationStarted);
                oProt.writeFieldEnd();
            }
            if (struct.isSetOperationCompleted()) {
                oProt.writeFieldBegin(OPERATION_COMPLETED_FIELD_DESC);
                oProt.writeI64(struct.operationCompleted);
                oProt.writeFieldEnd();
            }
            if (struct.isSetHasResultSet()) {
                oProt.writeFieldBegin(HAS_RESULT_SET_FIELD_DESC);
                oProt.writeBool(struct.hasResultSet);
                oProt.writeFieldEnd();
            }
            if (struct.progressUpdateResponse != null && struct.isSetProgressUpdateResponse()) {
                oProt.writeFieldBegin(PROGRESS_UPDATE_RESPONSE_FIELD_DESC);
                struct.progressUpdateResponse.write(oProt);
                oProt.writeFieldEnd();
            }
            // The stop marker ends the field list; the read loop relies on it to terminate.
            oProt.writeFieldStop();
            oProt.writeStructEnd();
        }
    }
}
