/*
 * Carries the response to a statement execution: a required status, an optional operation handle
 * and optional direct results, each a nested struct. It serializes in two layouts chosen per
 * protocol. The standard scheme writes tagged fields and skips unknown ones. The tuple scheme
 * writes status by position, followed by a two-bit mask saying which optional structs follow. A
 * field counts as present when its reference is non-null. validate requires status and validates
 * each nested struct present, and equality, hashing and toString follow the same presence rules.
 */
package RalbeVio;

public class ExecuteStatementResponse extends TBaseStruct<ExecuteStatementResponse, Object> implements StructLike {

	private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 12, (short) 1);
	private static final TField OPERATION_HANDLE_FIELD_DESC = new TField("operationHandle", (byte) 12, (short) 2);
	/**
	 * directResults uses id 1281 rather than the next small number. The switch in readStandard
	 * must use these same ids, and all three fields carry type code 12 and are read as nested
	 * structs.
	 */
	private static final TField DIRECT_RESULTS_FIELD_DESC = new TField("directResults", (byte) 12, (short) 1281);

	public TStatus status;
	public OperationHandle operationHandle;
	public DirectResults directResults;

	private static ExecuteStatementResponseStandardScheme standardSchemeInstance;
	private static ExecuteStatementResponseTupleScheme tupleSchemeInstance;

	private static ExecuteStatementResponseStandardScheme standardScheme() {
		if (standardSchemeInstance == null) {
			standardSchemeInstance = new ExecuteStatementResponseStandardScheme();
		}
		return standardSchemeInstance;
	}

	private static ExecuteStatementResponseTupleScheme tupleScheme() {
		if (tupleSchemeInstance == null) {
			tupleSchemeInstance = new ExecuteStatementResponseTupleScheme();
		}
		return tupleSchemeInstance;
	}

	/**
	 * Resets all three fields to unset; the object then fails validate until status is assigned
	 * again.
	 */
	@Override
	public void clear() {
		this.status = null;
		this.operationHandle = null;
		this.directResults = null;
	}

	@Override
	public TStatus getStatus() {
		return (status);
	}

	public boolean isSetStatus() {
		return this.status != null;
	}

	public void setStatusIsSet(boolean set) {
		if (!set) {
			this.status = null;
		}
	}

	public OperationHandle getOperationHandle() {
		return (operationHandle);
	}

	public boolean isSetOperationHandle() {
		return this.operationHandle != null;
	}

	public void setOperationHandleIsSet(boolean set) {
		if (!set) {
			this.operationHandle = null;
		}
	}

	public boolean isSetDirectResults() {
		return this.directResults != null;
	}

	public void setDirectResultsIsSet(boolean set) {
		if (!set) {
			this.directResults = null;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if (that instanceof ExecuteStatementResponse) {
			return isEqualTo((ExecuteStatementResponse) that);
		}
		return false;
	}

	/**
	 * Each field first passes the same check: both unset, or both set. When both are set, they are
	 * compared with the nested struct's isEqualTo.
	 */
	public boolean isEqualTo(ExecuteStatementResponse that) {
		if (that == null) {
			return false;
		}
		if (this == that) {
			return true;
		}
		boolean sthis = this.isSetStatus();
		boolean sthat = that.isSetStatus();
		if ((sthis || sthat) && (!sthis || !sthat || !this.status.equalsTo(that.status))) {
			return false;
		}
		boolean oithis = this.isSetOperationHandle();
		boolean oithat = that.isSetOperationHandle();
		if ((oithis || oithat) && (!oithis || !oithat || !this.operationHandle.equalsTo(that.operationHandle))) {
			return false;
		}
		boolean drthis = this.isSetDirectResults();
		boolean drthat = that.isSetDirectResults();
		if ((drthis || drthat)
				&& (!drthis || !drthat || !this.directResults.equalsTo(that.directResults))) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hashCode = 1;
		// A presence marker precedes each field's hash, so absent and present fields hash
		// differently, in line with isEqualTo.
		hashCode = 8191 * hashCode + ((this.isSetStatus()) ? 131071 : 524287);
		if (this.isSetStatus()) {
			hashCode = 8191 * hashCode + status.hashCode();
		}
		hashCode = 8191 * hashCode + ((this.isSetOperationHandle()) ? 131071 : 524287);
		if (this.isSetOperationHandle()) {
			hashCode = 8191 * hashCode + operationHandle.hashCode();
		}
		hashCode = 8191 * hashCode + ((this.isSetDirectResults()) ? 131071 : 524287);
		if (this.isSetDirectResults()) {
			hashCode = 8191 * hashCode + directResults.hashCode();
		}
		return hashCode;
	}

	@Override
	public void read(ProtocolBase iprot) throws TException {
		scheme(iprot).read(iprot, this);
	}

	@Override
	public void write(ProtocolBase oprot) throws TException {
		scheme(oprot).write(oprot, this);
	}

	@Override
	public String toString() {
		// status is always printed, even when null, while the two optional fields appear only when
		// set.
		StringBuilder sb = new StringBuilder("HExecuteStatementResp(");
		boolean first = true;
		sb.append("status:");
		if (this.status == null) {
			sb.append("null");
		} else {
			sb.append(this.status);
		}
		first = false;
		if (this.isSetOperationHandle()) {
			if (!first) {
				sb.append(", ");
			}
			sb.append("operationHandle:");
			if (this.operationHandle == null) {
				sb.append("null");
			} else {
				sb.append(this.operationHandle);
			}
			first = false;
		}
		if (this.isSetDirectResults()) {
			if (!first) {
				sb.append(", ");
			}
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

	@Override
	public void validate() throws TException {
		if (status == null) {
			throw ProtocolErrors.requiredFieldMissing("status", toString());
		}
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
	 * Picks by the protocol's usesStandardScheme flag. Reader and writer must agree, because the
	 * tuple layout carries no tags.
	 */
	public Scheme<ExecuteStatementResponse> scheme(ProtocolBase prot) {
		return prot.usesStandardScheme() ? standardScheme() : tupleScheme();
	}

	static class ExecuteStatementResponseTupleScheme extends SchemeBase {
		private ExecuteStatementResponseTupleScheme() {
		}

		public void writeTuple(ProtocolBase prot, ExecuteStatementResponse struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// status is written first with no presence marker, so it must be non-null here; this
			// scheme never calls validate.
			struct.status.write(oprot);
			// Bit 0 flags operationHandle and bit 1 flags directResults. The mask is written with
			// width 2, and readTuple reads it back at the same width before any optional struct.
			// For example, with only directResults set, only bit 1 is on, so the reader skips the
			// handle and reads one DirectResults.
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

		public void readTuple(ProtocolBase prot, ExecuteStatementResponse struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Reads in exactly the order writeTuple writes: status, the two-bit mask, then each
			// flagged struct.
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

		@Override
		public void write(ProtocolBase prot, StructBase struct) throws TException {
			writeTuple(prot, (ExecuteStatementResponse) struct);
		}

		@Override
		public void read(ProtocolBase prot, StructBase struct) throws TException {
			readTuple(prot, (ExecuteStatementResponse) struct);
		}

		@Override
		public void read(ProtocolBase prot, Object struct) throws TException {
			readTuple(prot, (ExecuteStatementResponse) struct);
		}

		@Override
		public void write(ProtocolBase prot, Object struct) throws TException {
			writeTuple(prot, (ExecuteStatementResponse) struct);
		}
	}

	static class ExecuteStatementResponseStandardScheme extends StandardSchemeBase {
		private ExecuteStatementResponseStandardScheme() {
		}

		public void readStandard(ProtocolBase iprot, ExecuteStatementResponse struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				// Type code 0 is the stop marker written by writeFieldStop.
				if (schemeField.type == 0) {
					break;
				}
				switch (schemeField.id) {
				case 1: {
					// If the id matches but the type is not 12, the field is skipped and left
					// unset; for status, this makes validate fail at the end.
					if (schemeField.type == 12) {
						struct.status = new TStatus();
						struct.status.read(iprot);
						struct.setStatusIsSet(true);
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 2: {
					if (schemeField.type == 12) {
						struct.operationHandle = new OperationHandle();
						struct.operationHandle.read(iprot);
						struct.setOperationHandleIsSet(true);
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				case 1281: {
					if (schemeField.type == 12) {
						struct.directResults = new DirectResults();
						struct.directResults.read(iprot);
						struct.setDirectResultsIsSet(true);
						break;
					}
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				default: {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Runs after the whole struct has been consumed, so a missing status fails the read.
			struct.validate();
		}

		public void writeStandard(ProtocolBase oprot, ExecuteStatementResponse struct) throws TException {
			// Validating first means a missing status throws before any bytes are written.
			struct.validate();
			oprot.writeStructBegin();
			if (struct.status != null) {
				oprot.writeFieldBegin(ExecuteStatementResponse.STATUS_FIELD_DESC);
				struct.status.write(oprot);
				oprot.writeFieldEnd();
			}
			// Optional fields are simply left out when null, and the reader then leaves them
			// unset.
			if (struct.operationHandle != null && struct.isSetOperationHandle()) {
				oprot.writeFieldBegin(ExecuteStatementResponse.OPERATION_HANDLE_FIELD_DESC);
				struct.operationHandle.write(oprot);
				oprot.writeFieldEnd();
			}
			if (struct.directResults != null && struct.isSetDirectResults()) {
				oprot.writeFieldBegin(ExecuteStatementResponse.DIRECT_RESULTS_FIELD_DESC);
				struct.directResults.write(oprot);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

		@Override
		public void write(ProtocolBase prot, StructBase struct) throws TException {
			writeStandard(prot, (ExecuteStatementResponse) struct);
		}

		@Override
		public void read(ProtocolBase prot, StructBase struct) throws TException {
			readStandard(prot, (ExecuteStatementResponse) struct);
		}

		@Override
		public void read(ProtocolBase prot, Object struct) throws TException {
			readStandard(prot, (ExecuteStatementResponse) struct);
		}

		@Override
		public void write(ProtocolBase prot, Object struct) throws TException {
			writeStandard(prot, (ExecuteStatementResponse) struct);
		}
	}
}
