/*
 * Holds a column of binary values plus a separate nulls byte buffer, and serializes it in two wire
 * layouts. read and write pick a scheme from the protocol. The standard scheme writes tagged
 * fields and skips unknown ones. The tuple scheme writes the value count, each value, then the
 * nulls buffer by position with no tags. Both fields are required: validate throws if either is
 * null, and the standard scheme calls it after reading and before writing. The two scheme objects
 * are created lazily and shared by every instance.
 */
package RalbeVio;

import java.util.ArrayList;
import java.util.List;

public class BinaryColumn extends TBaseStruct<BinaryColumn, Object> {

	/**
	 * Field id 1. The standard reader expects type code 15 for this id and reads it with
	 * readListBegin as a list of binaries.
	 */
	private static final TField VALUES_FIELD_DESC = new TField("values", (byte) 15, (short) 1);

	/**
	 * Field id 2, read and written as a single binary of type code 11.
	 */
	private static final TField NULLS_FIELD_DESC = new TField("nulls", (byte) 11, (short) 2);

	public List<BinaryData> values;
	public BinaryData nulls;

	/**
	 * Created on first use by standardScheme() and then reused for every BinaryColumn;
	 * tupleSchemeInstance works the same way through tupleScheme().
	 */
	private static BinaryColumnStandardScheme standardSchemeInstance;
	private static BinaryColumnTupleScheme tupleSchemeInstance;

	private static BinaryColumnStandardScheme standardScheme() {
		if (standardSchemeInstance == null) {
			standardSchemeInstance = new BinaryColumnStandardScheme();
		}
		return standardSchemeInstance;
	}

	private static BinaryColumnTupleScheme tupleScheme() {
		if (tupleSchemeInstance == null) {
			tupleSchemeInstance = new BinaryColumnTupleScheme();
		}
		return tupleSchemeInstance;
	}

	/**
	 * Reports 0 for an unset list, so callers need not check isSetValues first.
	 */
	public int getValuesSize() {
		return this.values == null ? 0 : this.values.size();
	}

	public List<BinaryData> getValues() {
		return this.values;
	}

	public boolean isSetValues() {
		return this.values != null;
	}

	/**
	 * Passing true does nothing. A field counts as set only while its reference is non-null, so
	 * setting it means assigning the field.
	 */
	public void setValuesIsSet(boolean set) {
		if (!set) {
			this.values = null;
		}
	}

	/**
	 * Replaces nulls with ThriftUtils.rightSize's result, stored through setNulls and so passed
	 * through copyBinary. It then returns the backing array of the newly stored buffer, so the
	 * call changes the field.
	 */
	public byte[] getNulls() {
		setNulls(ThriftUtils.rightSize(nulls));
		return nulls == null ? null : nulls.array();
	}

	public BinaryColumn setNulls(BinaryData nulls) {
		// Stores the result of ThriftUtils.copyBinary rather than the argument itself.
		this.nulls = ThriftUtils.copyBinary(nulls);
		return this;
	}

	public boolean isSetNulls() {
		return this.nulls != null;
	}

	public void setNullsIsSet(boolean set) {
		if (!set) {
			this.nulls = null;
		}
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		if (that instanceof BinaryColumn) {
			return isEqualTo((BinaryColumn) that);
		}
		return false;
	}

	/**
	 * Two fields match when both are unset, or when both are set and equal. One set and one unset
	 * is a mismatch.
	 */
	public boolean isEqualTo(BinaryColumn that) {
		if (that == null) {
			return false;
		}
		if (this == that) {
			return true;
		}
		boolean thisPresentValues = this.isSetValues();
		boolean thatPresentValues = that.isSetValues();
		if ((thisPresentValues || thatPresentValues) && (!thisPresentValues || !thatPresentValues || !this.values.equals(that.values))) {
			return false;
		}
		boolean thisPresentNulls = this.isSetNulls();
		boolean thatPresentNulls = that.isSetNulls();
		if ((thisPresentNulls || thatPresentNulls) && (!thisPresentNulls || !thatPresentNulls || !this.nulls.equals(that.nulls))) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int hashCode = 1;
		// A presence marker is mixed in before each field's own hash, so unset and set fields
		// contribute differently; this keeps hashCode consistent with isEqualTo.
		hashCode = 8191 * hashCode + ((isSetValues()) ? 131071 : 524287);
		if (isSetValues()) {
			hashCode = 8191 * hashCode + values.hashCode();
		}
		hashCode = 8191 * hashCode + ((isSetNulls()) ? 131071 : 524287);
		if (isSetNulls()) {
			hashCode = 8191 * hashCode + nulls.hashCode();
		}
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
		StringBuilder sb = new StringBuilder("HBinaryColumn(");
		boolean first = true;
		sb.append("values:");
		if (this.values == null) {
			sb.append("null");
		} else {
			ThriftUtils.appendList(this.values, sb);
		}
		first = false;
		if (!first) {
			sb.append(", ");
		}
		sb.append("nulls:");
		if (this.nulls == null) {
			sb.append("null");
		} else {
			ThriftUtils.appendBinary(this.nulls, sb);
		}
		first = false;
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Called by the standard scheme after reading and before writing; the tuple scheme never calls
	 * it.
	 */
	public void validate() throws TException {
		if (values == null) {
			throw ProtocolErrors.requiredFieldMissing("values", toString());
		}
		if (nulls == null) {
			throw ProtocolErrors.requiredFieldMissing("nulls", toString());
		}
	}

	/**
	 * Chooses by the protocol's usesStandardScheme flag. Reader and writer must make the same
	 * choice, because the tuple layout carries no field tags.
	 */
	public Scheme<BinaryColumn> getScheme(ProtocolBase prot) {
		return prot.usesStandardScheme() ? standardScheme() : tupleScheme();
	}

	static class BinaryColumnTupleScheme extends SchemeBase {
		private BinaryColumnTupleScheme() {
		}

		public void writeTuple(ProtocolBase prot, BinaryColumn struct) throws TException {
			TTupleProtocol oprot = (TTupleProtocol) prot;
			// Precondition: values and nulls must both be set, because nothing here checks for
			// null. The count goes first so readTuple knows how many binaries follow.
			oprot.writeI32(struct.values.size());
			for (BinaryData b : struct.values) {
				oprot.writeBinary(b);
			}
			oprot.writeBinary(struct.nulls);
		}

		public void readTuple(ProtocolBase prot, BinaryColumn struct) throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// The element type code 11 is fixed here; only the count comes from the stream. A
			// count of 0 yields an empty list, which still counts as set.
			TypedCode list = new TypedCode((byte) 11, iprot.readI32());
			struct.values = new ArrayList<BinaryData>(list.size);
			for (int i = 0; i < list.size; ++i) {
				BinaryData element;
				element = iprot.readBinary();
				struct.values.add(element);
			}
			struct.setValuesIsSet(true);
			struct.nulls = iprot.readBinary();
			struct.setNullsIsSet(true);
		}

		@Override
		public void write(ProtocolBase prot, StructBase struct) throws TException {
			writeTuple(prot, (BinaryColumn) struct);
		}

		@Override
		public void read(ProtocolBase prot, StructBase struct) throws TException {
			readTuple(prot, (BinaryColumn) struct);
		}

		@Override
		public void read(ProtocolBase prot, Object struct) throws TException {
			readTuple(prot, (BinaryColumn) struct);
		}

		@Override
		public void write(ProtocolBase prot, Object struct) throws TException {
			writeTuple(prot, (BinaryColumn) struct);
		}
	}

	static class BinaryColumnStandardScheme extends StandardSchemeBase {
		private BinaryColumnStandardScheme() {
		}

		public void readStandard(ProtocolBase iprot, BinaryColumn struct) throws TException {
			iprot.readStructBegin();
			while (true) {
				TField schemeField = iprot.readFieldBegin();
				// Type code 0 marks the stop field written by writeFieldStop and ends the loop.
				if (schemeField.type == 0) {
					break;
				}
				switch (schemeField.id) {
				case 1: {
					// If the id matches but the type does not, the field is skipped and values
					// stays unset, so validate rejects the read.
					if (schemeField.type == 15) {
						TypedCode list = iprot.readListBegin();
						struct.values = new ArrayList<BinaryData>(list.size);
						for (int i = 0; i < list.size; ++i) {
							BinaryData element;
							element = iprot.readBinary();
							struct.values.add(element);
						}
						iprot.readListEnd();
						struct.setValuesIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				}
				case 2: {
					if (schemeField.type == 11) {
						struct.nulls = iprot.readBinary();
						struct.setNullsIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				}
				// Unknown field ids are skipped, so a stream carrying extra fields still reads.
				default: {
					TProtocolUtil.skip(iprot, schemeField.type);
					break;
				}
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Runs only after every field has been consumed, so a missing values or nulls field
			// fails the whole read.
			struct.validate();
		}

		public void writeStandard(ProtocolBase oprot, BinaryColumn struct) throws TException {
			struct.validate();
			oprot.writeStructBegin();
			// validate above has already guaranteed both fields are non-null, so both of these
			// checks always pass here.
			if (struct.values != null) {
				oprot.writeFieldBegin(BinaryColumn.VALUES_FIELD_DESC);
				{
					oprot.writeListBegin(new TypedCode((byte) 11, struct.values.size()));
					for (BinaryData b : struct.values) {
						oprot.writeBinary(b);
					}
					oprot.writeListEnd();
				}
				oprot.writeFieldEnd();
			}
			if (struct.nulls != null) {
				oprot.writeFieldBegin(BinaryColumn.NULLS_FIELD_DESC);
				oprot.writeBinary(struct.nulls);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

		@Override
		public void write(ProtocolBase prot, StructBase struct) throws TException {
			writeStandard(prot, (BinaryColumn) struct);
		}

		@Override
		public void read(ProtocolBase prot, StructBase struct) throws TException {
			readStandard(prot, (BinaryColumn) struct);
		}

		@Override
		public void read(ProtocolBase prot, Object struct) throws TException {
			readStandard(prot, (BinaryColumn) struct);
		}

		@Override
		public void write(ProtocolBase prot, Object struct) throws TException {
			writeStandard(prot, (BinaryColumn) struct);
		}
	}
}
