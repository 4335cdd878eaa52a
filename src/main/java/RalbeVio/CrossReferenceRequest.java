/*
 * Holds a cross-reference lookup request (a session handle, parent and foreign catalog, schema and
 * table names, and an optional directResults struct) and serializes it over a Thrift-style
 * protocol. A field counts as set exactly when it is non-null: the is…Set methods test that, and
 * the set…Set methods can only clear it. read and write delegate to one of two lazily created
 * codecs chosen by getScheme. StandardScheme writes tagged fields by id and skips ones it does not
 * know, while TupleScheme writes a presence bitset followed by values in a fixed order. validate
 * requires the session handle and recurses into nested structs, and the standard codec calls it on
 * both read and write.
 */
package RalbeVio;

public class CrossReferenceRequest extends TBaseStruct<CrossReferenceRequest, Object> implements ThriftStruct
{
	/**
	 * Field descriptors used as wire headers by the standard scheme: name, Thrift type code (12
	 * for struct, 11 for string) and field id. The id, not the order of declaration, identifies
	 * each field when reading.
	 */
	private static final TField sessionHandleField = new TField("sessionHandle", (byte)12, (short)1);
	private static final TField parentCatalogNameField = new TField("parentCatalogName", (byte)11, (short)2);
	private static final TField parentSchemaNameField = new TField("parentSchemaName", (byte)11, (short)3);
	private static final TField parentTableNameField = new TField("parentTableName", (byte)11, (short)4);
	private static final TField foreignCatalogNameField = new TField("foreignCatalogName", (byte)11, (short)5);
	private static final TField foreignSchemaNameField = new TField("foreignSchemaName", (byte)11, (short)6);
	private static final TField foreignTableNameField = new TField("foreignTableName", (byte)11, (short)7);
	/**
	 * The wire name and toString label are getDirectResults and the id is 1281, unlike the Java
	 * field name; the reader matches only on the id.
	 */
	private static final TField directResultsField = new TField("getDirectResults", (byte)12, (short)1281);
	/**
	 * Public and mutable; null means unset, so assigning null is how a caller drops a field before
	 * serialization.
	 */
	public SessionHandle sessionHandle;
	public String parentCatalogName;
	public String parentSchemaName;
	public String parentTableName;
	public String foreignCatalogName;
	public String foreignSchemaName;
	public String foreignTableName;
	public SparkGetDirectResults directResults;
	/**
	 * Each codec is created the first time its getter runs and is then shared by every instance;
	 * the codecs hold no per-request fields.
	 */
	private static StandardScheme standardScheme;
	private static TupleScheme tupleScheme;

	private static StandardScheme getStandardScheme()
	{
		if (standardScheme == null)
		{
			standardScheme = new StandardScheme();
		}
		return standardScheme;
	}

	private static TupleScheme getTupleScheme()
	{
		if (tupleScheme == null)
		{
			tupleScheme = new TupleScheme();
		}
		return tupleScheme;
	}

	/**
	 * Only the session handle and the foreign names are assigned; the parent names and
	 * directResults stay null and therefore unset, so a caller who needs them assigns the public
	 * fields afterwards.
	 */
	public CrossReferenceRequest(SessionHandle sessionHandle, String foreignCatalogName, String foreignSchemaName, String foreignTableName)
	{
		this.sessionHandle = sessionHandle;
		this.foreignCatalogName = foreignCatalogName;
		this.foreignSchemaName = foreignSchemaName;
		this.foreignTableName = foreignTableName;
	}

	public boolean isSessionHandleSet()
	{
		return this.sessionHandle != null;
	}

	/**
	 * Passing false clears the field. Passing true is a no-op because presence is derived from
	 * non-null, so the readers' calls with true after each assignment change nothing.
	 */
	public void setSessionHandleSet(boolean value)
	{
		if (!value)
			this.sessionHandle = null;
	}

	public boolean isParentCatalogNameSet()
	{
		return this.parentCatalogName != null;
	}

	public void setParentCatalogNameSet(boolean value)
	{
		if (!value)
			this.parentCatalogName = null;
	}

	public boolean isParentSchemaNameSet()
	{
		return this.parentSchemaName != null;
	}

	public void setParentSchemaNameSet(boolean value)
	{
		if (!value)
			this.parentSchemaName = null;
	}

	public boolean isParentTableNameSet()
	{
		return this.parentTableName != null;
	}

	public void setParentTableNameSet(boolean value)
	{
		if (!value)
			this.parentTableName = null;
	}

	public boolean isForeignCatalogNameSet()
	{
		return this.foreignCatalogName != null;
	}

	public void setForeignCatalogNameSet(boolean value)
	{
		if (!value)
			this.foreignCatalogName = null;
	}

	public boolean isForeignSchemaNameSet()
	{
		return this.foreignSchemaName != null;
	}

	public void setForeignSchemaNameSet(boolean value)
	{
		if (!value)
			this.foreignSchemaName = null;
	}

	public boolean isForeignTableNameSet()
	{
		return this.foreignTableName != null;
	}

	public void setForeignTableNameSet(boolean value)
	{
		if (!value)
			this.foreignTableName = null;
	}

	public boolean isDirectResultsSet()
	{
		return this.directResults != null;
	}

	public void setDirectResultsSet(boolean value)
	{
		if (!value)
			this.directResults = null;
	}

	/**
	 * Only another CrossReferenceRequest can be equal; anything else, including null, gives false
	 * without reaching deepEquals.
	 */
	@Override
	public boolean equals(Object that)
	{
		if (that == null)
		{
			return false;
		}
		return that instanceof CrossReferenceRequest ? deepEquals((CrossReferenceRequest)that) : false;
	}

	/**
	 * Compares field by field in declaration order and returns at the first difference. For each
	 * field, both unset counts as equal, exactly one set is unequal, and both set compares values:
	 * strings with equals, nested structs with their deepEquals. Identity returns true before any
	 * field is read.
	 */
	public boolean deepEquals(CrossReferenceRequest that)
	{
		if (that == null)
			return false;
		if (this == that)
			return true;
		boolean this_present_sessionHandle = isSessionHandleSet();
		boolean that_present_sessionHandle = that.isSessionHandleSet();
		if ((this_present_sessionHandle) || (that_present_sessionHandle))
		{
			if ((!this_present_sessionHandle) || (!that_present_sessionHandle))
				return false;
			if (!this.sessionHandle.equalsTo(that.sessionHandle))
				return false;
		}
		boolean this_present_parentCatalogName = isParentCatalogNameSet();
		boolean that_present_parentCatalogName = that.isParentCatalogNameSet();
		if ((this_present_parentCatalogName) || (that_present_parentCatalogName))
		{
			if ((!this_present_parentCatalogName) || (!that_present_parentCatalogName))
				return false;
			if (!this.parentCatalogName.equals(that.parentCatalogName))
				return false;
		}
		boolean this_present_parentSchemaName = isParentSchemaNameSet();
		boolean that_present_parentSchemaName = that.isParentSchemaNameSet();
		if ((this_present_parentSchemaName) || (that_present_parentSchemaName))
		{
			if ((!this_present_parentSchemaName) || (!that_present_parentSchemaName))
				return false;
			if (!this.parentSchemaName.equals(that.parentSchemaName))
				return false;
		}
		boolean this_present_parentTableName = isParentTableNameSet();
		boolean that_present_parentTableName = that.isParentTableNameSet();
		if ((this_present_parentTableName) || (that_present_parentTableName))
		{
			if ((!this_present_parentTableName) || (!that_present_parentTableName))
				return false;
			if (!this.parentTableName.equals(that.parentTableName))
				return false;
		}
		boolean this_present_foreignCatalogName = isForeignCatalogNameSet();
		boolean that_present_foreignCatalogName = that.isForeignCatalogNameSet();
		if ((this_present_foreignCatalogName) || (that_present_foreignCatalogName))
		{
			if ((!this_present_foreignCatalogName) || (!that_present_foreignCatalogName))
				return false;
			if (!this.foreignCatalogName.equals(that.foreignCatalogName))
				return false;
		}
		boolean this_present_foreignSchemaName = isForeignSchemaNameSet();
		boolean that_present_foreignSchemaName = that.isForeignSchemaNameSet();
		if ((this_present_foreignSchemaName) || (that_present_foreignSchemaName))
		{
			if ((!this_present_foreignSchemaName) || (!that_present_foreignSchemaName))
				return false;
			if (!this.foreignSchemaName.equals(that.foreignSchemaName))
				return false;
		}
		boolean this_present_foreignTableName = isForeignTableNameSet();
		boolean that_present_foreignTableName = that.isForeignTableNameSet();
		if ((this_present_foreignTableName) || (that_present_foreignTableName))
		{
			if ((!this_present_foreignTableName) || (!that_present_foreignTableName))
				return false;
			if (!this.foreignTableName.equals(that.foreignTableName))
				return false;
		}
		boolean this_present_directResults = isDirectResultsSet();
		boolean that_present_directResults = that.isDirectResultsSet();
		if ((this_present_directResults) || (that_present_directResults))
		{
			if ((!this_present_directResults) || (!that_present_directResults))
				return false;
			if (!this.directResults.equalsTo(that.directResults))
				return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Each field first multiplies the running value by 8191 and adds 131071 if set or 524287
		// if unset, then, when set, multiplies again and adds the field's own hash. With
		// sessionHandle set, the first step gives 1*8191+131071 = 139262, which is then multiplied
		// by 8191 and added to sessionHandle.hashCode(). All arithmetic wraps silently in int.
		int hashCode = 1;
		hashCode = hashCode * 8191 + (isSessionHandleSet() ? 131071 : 524287);
		if (isSessionHandleSet())
			hashCode = hashCode * 8191 + this.sessionHandle.hashCode();
		hashCode = hashCode * 8191 + (isParentCatalogNameSet() ? 131071 : 524287);
		if (isParentCatalogNameSet())
			hashCode = hashCode * 8191 + this.parentCatalogName.hashCode();
		hashCode = hashCode * 8191 + (isParentSchemaNameSet() ? 131071 : 524287);
		if (isParentSchemaNameSet())
			hashCode = hashCode * 8191 + this.parentSchemaName.hashCode();
		hashCode = hashCode * 8191 + (isParentTableNameSet() ? 131071 : 524287);
		if (isParentTableNameSet())
			hashCode = hashCode * 8191 + this.parentTableName.hashCode();
		hashCode = hashCode * 8191 + (isForeignCatalogNameSet() ? 131071 : 524287);
		if (isForeignCatalogNameSet())
			hashCode = hashCode * 8191 + this.foreignCatalogName.hashCode();
		hashCode = hashCode * 8191 + (isForeignSchemaNameSet() ? 131071 : 524287);
		if (isForeignSchemaNameSet())
			hashCode = hashCode * 8191 + this.foreignSchemaName.hashCode();
		hashCode = hashCode * 8191 + (isForeignTableNameSet() ? 131071 : 524287);
		if (isForeignTableNameSet())
			hashCode = hashCode * 8191 + this.foreignTableName.hashCode();
		hashCode = hashCode * 8191 + (isDirectResultsSet() ? 131071 : 524287);
		if (isDirectResultsSet())
			hashCode = hashCode * 8191 + this.directResults.hashCode();
		return hashCode;
	}

	@Override
	public void read(ProtocolBase iprot) throws TException
	{
		// Fills this object in place; fields absent from the input are never assigned, so they
		// keep whatever values they held before the call.
		getScheme(iprot).read(iprot, this);
	}

	@Override
	public void write(ProtocolBase oprot) throws TException
	{
		getScheme(oprot).write(oprot, this);
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("HGetCrossReferenceReq(");
		boolean first = true;

		// sessionHandle is always printed, as null if missing, and it sets first to false, so
		// every later field is preceded by a comma; unset optional fields are left out entirely.
		sb.append("sessionHandle:");
		if (this.sessionHandle == null)
			sb.append("null");
		else
			sb.append(this.sessionHandle);
		first = false;
		if (isParentCatalogNameSet())
		{
			if (!first)
				sb.append(", ");
			sb.append("parentCatalogName:");
			if (this.parentCatalogName == null)
				sb.append("null");
			else
				sb.append(this.parentCatalogName);
			first = false;
		}
		if (isParentSchemaNameSet())
		{
			if (!first)
				sb.append(", ");
			sb.append("parentSchemaName:");
			if (this.parentSchemaName == null)
				sb.append("null");
			else
				sb.append(this.parentSchemaName);
			first = false;
		}
		if (isParentTableNameSet())
		{
			if (!first)
				sb.append(", ");
			sb.append("parentTableName:");
			if (this.parentTableName == null)
				sb.append("null");
			else
				sb.append(this.parentTableName);
			first = false;
		}
		if (isForeignCatalogNameSet())
		{
			if (!first)
				sb.append(", ");
			sb.append("foreignCatalogName:");
			if (this.foreignCatalogName == null)
				sb.append("null");
			else
				sb.append(this.foreignCatalogName);
			first = false;
		}
		if (isForeignSchemaNameSet())
		{
			if (!first)
				sb.append(", ");
			sb.append("foreignSchemaName:");
			if (this.foreignSchemaName == null)
				sb.append("null");
			else
				sb.append(this.foreignSchemaName);
			first = false;
		}
		if (isForeignTableNameSet())
		{
			if (!first)
				sb.append(", ");
			sb.append("foreignTableName:");
			if (this.foreignTableName == null)
				sb.append("null");
			else
				sb.append(this.foreignTableName);
			first = false;
		}
		if (isDirectResultsSet())
		{
			if (!first)
				sb.append(", ");
			sb.append("getDirectResults:");
			if (this.directResults == null)
				sb.append("null");
			else
				sb.append(this.directResults);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	@Override
	public void validate() throws TException
	{
		// sessionHandle is the only required field; without it this throws, passing the field name
		// and toString() to ProtocolErrors.requiredFieldMissing. Nested structs that are present are validated
		// recursively, and the string fields have no constraints.
		if (this.sessionHandle == null)
		{
			throw ProtocolErrors.requiredFieldMissing("sessionHandle", toString());
		}
		if (this.sessionHandle != null)
		{
			this.sessionHandle.validate();
		}
		if (this.directResults != null)
		{
			this.directResults.validate();
		}
	}

	public Scheme<CrossReferenceRequest> getScheme(ProtocolBase iprot)
	{
		// The protocol alone decides the encoding, so the writer and reader must use protocols
		// that agree here; the two codecs produce incompatible byte layouts.
		return iprot.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
	}

	/**
	 * Compact encoding with no field headers: the required session handle first, then a 7-bit
	 * presence set, then the set values in bit order. Both directions cast the protocol to
	 * TTupleProtocol, so no other protocol works here.
	 */
	static class TupleScheme extends SchemeBase
	{
		private TupleScheme()
		{
		}

		public void write(ProtocolBase prot, CrossReferenceRequest struct) throws TException
		{
			TTupleProtocol oprot = (TTupleProtocol)prot;
			// sessionHandle is written unconditionally and without a presence bit, so it must be
			// non-null; unlike the standard writer, this path does not call validate first.
			struct.sessionHandle.write(oprot);
			// Bit i marks optional field i in the order parentCatalogName, parentSchemaName,
			// parentTableName, foreignCatalogName, foreignSchemaName, foreignTableName,
			// directResults. With only foreignTableName and directResults set, bits 5 and 6 are on
			// and exactly those two values follow.
			TBitSet optionals = new TBitSet();
			if (struct.isParentCatalogNameSet())
			{
				optionals.set(0);
			}
			if (struct.isParentSchemaNameSet())
			{
				optionals.set(1);
			}
			if (struct.isParentTableNameSet())
			{
				optionals.set(2);
			}
			if (struct.isForeignCatalogNameSet())
			{
				optionals.set(3);
			}
			if (struct.isForeignSchemaNameSet())
			{
				optionals.set(4);
			}
			if (struct.isForeignTableNameSet())
			{
				optionals.set(5);
			}
			if (struct.isDirectResultsSet())
			{
				optionals.set(6);
			}
			// The width 7 must match readBitSet(7) in read, and the value writes below must keep
			// the same bit order, or the reader would assign strings to the wrong fields.
			oprot.writeBitSet(optionals, 7);
			if (struct.isParentCatalogNameSet())
			{
				oprot.writeString(struct.parentCatalogName);
			}
			if (struct.isParentSchemaNameSet())
			{
				oprot.writeString(struct.parentSchemaName);
			}
			if (struct.isParentTableNameSet())
			{
				oprot.writeString(struct.parentTableName);
			}
			if (struct.isForeignCatalogNameSet())
			{
				oprot.writeString(struct.foreignCatalogName);
			}
			if (struct.isForeignSchemaNameSet())
			{
				oprot.writeString(struct.foreignSchemaName);
			}
			if (struct.isForeignTableNameSet())
			{
				oprot.writeString(struct.foreignTableName);
			}
			if (struct.isDirectResultsSet())
				struct.directResults.write(oprot);
		}

		/**
		 * Mirrors write step for step: session handle, 7-bit set, then each flagged value in bit
		 * order. Unlike the standard reader, validate is not called at the end.
		 */
		public void read(ProtocolBase prot, CrossReferenceRequest struct) throws TException
		{
			TTupleProtocol iprot = (TTupleProtocol)prot;
			struct.sessionHandle = new SessionHandle();
			struct.sessionHandle.read(iprot);
			struct.setSessionHandleSet(true);
			TBitSet incoming = iprot.readBitSet(7);
			if (incoming.get(0))
			{
				struct.parentCatalogName = iprot.readString();
				struct.setParentCatalogNameSet(true);
			}
			if (incoming.get(1))
			{
				struct.parentSchemaName = iprot.readString();
				struct.setParentSchemaNameSet(true);
			}
			if (incoming.get(2))
			{
				struct.parentTableName = iprot.readString();
				struct.setParentTableNameSet(true);
			}
			if (incoming.get(3))
			{
				struct.foreignCatalogName = iprot.readString();
				struct.setForeignCatalogNameSet(true);
			}
			if (incoming.get(4))
			{
				struct.foreignSchemaName = iprot.readString();
				struct.setForeignSchemaNameSet(true);
			}
			if (incoming.get(5))
			{
				struct.foreignTableName = iprot.readString();
				struct.setForeignTableNameSet(true);
			}
			if (incoming.get(6))
			{
				struct.directResults = new SparkGetDirectResults();
				struct.directResults.read(iprot);
				struct.setDirectResultsSet(true);
			}
		}

		/**
		 * Untyped entry points required by the base class; each casts and forwards to the typed
		 * overload, so passing any other struct type throws ClassCastException.
		 */
		@Override
		public void write(ProtocolBase prot, StructBase struct) throws TException
		{
			write(prot, (CrossReferenceRequest)struct);
		}

		@Override
		public void read(ProtocolBase prot, StructBase struct) throws TException
		{
			read(prot, (CrossReferenceRequest)struct);
		}

		@Override
		public void read(ProtocolBase prot, Object struct) throws TException
		{
			read(prot, (CrossReferenceRequest)struct);
		}

		@Override
		public void write(ProtocolBase prot, Object struct) throws TException
		{
			write(prot, (CrossReferenceRequest)struct);
		}
	}

	/**
	 * Tagged encoding: each set field goes out with its TField header and the struct ends with a
	 * stop marker, so fields may arrive in any order and unknown ones can be skipped.
	 */
	static class StandardScheme extends StandardSchemeBase
	{
		private StandardScheme()
		{
		}

		public void read(ProtocolBase iprot, CrossReferenceRequest struct) throws TException
		{
			iprot.readStructBegin();
			while (true)
			{
				// Field headers are read one by one until the stop marker, type 0, ends the
				// struct.
				TField schemeField = iprot.readFieldBegin();
				if (schemeField.type == 0)
					break;
				// Dispatch is by field id. A known id whose type code does not match the expected
				// one is skipped rather than failing, unknown ids are skipped by default, and a
				// field repeated in the input overwrites the earlier value.
				switch (schemeField.id)
				{
				case 1:
					if (schemeField.type == 12)
					{
						struct.sessionHandle = new SessionHandle();
						struct.sessionHandle.read(iprot);
						struct.setSessionHandleSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == 11)
					{
						struct.parentCatalogName = iprot.readString();
						struct.setParentCatalogNameSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == 11)
					{
						struct.parentSchemaName = iprot.readString();
						struct.setParentSchemaNameSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 4:
					if (schemeField.type == 11)
					{
						struct.parentTableName = iprot.readString();
						struct.setParentTableNameSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 5:
					if (schemeField.type == 11)
					{
						struct.foreignCatalogName = iprot.readString();
						struct.setForeignCatalogNameSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 6:
					if (schemeField.type == 11)
					{
						struct.foreignSchemaName = iprot.readString();
						struct.setForeignSchemaNameSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 7:
					if (schemeField.type == 11)
					{
						struct.foreignTableName = iprot.readString();
						struct.setForeignTableNameSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 1281:
					if (schemeField.type == 12)
					{
						struct.directResults = new SparkGetDirectResults();
						struct.directResults.read(iprot);
						struct.setDirectResultsSet(true);
					}
					else
					{
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				default:
					TProtocolUtil.skip(iprot, schemeField.type);
				}
				iprot.readFieldEnd();
			}
			iprot.readStructEnd();
			// Validation runs only after the whole struct has been consumed, so input lacking
			// field 1 fails here rather than midway through.
			struct.validate();
		}

		public void write(ProtocolBase oprot, CrossReferenceRequest struct) throws TException
		{
			// validate runs before anything is written, so a request without a session handle
			// throws with nothing emitted, and the null check on sessionHandle below then always
			// passes.
			struct.validate();
			oprot.writeStructBegin();
			if (struct.sessionHandle != null)
			{
				oprot.writeFieldBegin(CrossReferenceRequest.sessionHandleField);
				struct.sessionHandle.write(oprot);
				oprot.writeFieldEnd();
			}
			// Optional fields are emitted only when non-null, in ascending id order ending with
			// directResults at 1281; unset fields produce no bytes at all.
			if ((struct.parentCatalogName != null) && (struct.isParentCatalogNameSet()))
			{
				oprot.writeFieldBegin(CrossReferenceRequest.parentCatalogNameField);
				oprot.writeString(struct.parentCatalogName);
				oprot.writeFieldEnd();
			}
			if ((struct.parentSchemaName != null) && (struct.isParentSchemaNameSet()))
			{
				oprot.writeFieldBegin(CrossReferenceRequest.parentSchemaNameField);
				oprot.writeString(struct.parentSchemaName);
				oprot.writeFieldEnd();
			}
			if ((struct.parentTableName != null) && (struct.isParentTableNameSet()))
			{
				oprot.writeFieldBegin(CrossReferenceRequest.parentTableNameField);
				oprot.writeString(struct.parentTableName);
				oprot.writeFieldEnd();
			}
			if ((struct.foreignCatalogName != null) && (struct.isForeignCatalogNameSet()))
			{
				oprot.writeFieldBegin(CrossReferenceRequest.foreignCatalogNameField);
				oprot.writeString(struct.foreignCatalogName);
				oprot.writeFieldEnd();
			}
			if ((struct.foreignSchemaName != null) && (struct.isForeignSchemaNameSet()))
			{
				oprot.writeFieldBegin(CrossReferenceRequest.foreignSchemaNameField);
				oprot.writeString(struct.foreignSchemaName);
				oprot.writeFieldEnd();
			}
			if ((struct.foreignTableName != null) && (struct.isForeignTableNameSet()))
			{
				oprot.writeFieldBegin(CrossReferenceRequest.foreignTableNameField);
				oprot.writeString(struct.foreignTableName);
				oprot.writeFieldEnd();
			}
			if ((struct.directResults != null) && (struct.isDirectResultsSet()))
			{
				oprot.writeFieldBegin(CrossReferenceRequest.directResultsField);
				struct.directResults.write(oprot);
				oprot.writeFieldEnd();
			}
			// The stop marker is what the reader's loop waits for; without it a reader would
			// continue into whatever data follows.
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

		@Override
		public void write(ProtocolBase prot, StructBase struct) throws TException
		{
			write(prot, (CrossReferenceRequest)struct);
		}

		@Override
		public void read(ProtocolBase prot, StructBase struct) throws TException
		{
			read(prot, (CrossReferenceRequest)struct);
		}

		@Override
		public void read(ProtocolBase prot, Object struct) throws TException
		{
			read(prot, (CrossReferenceRequest)struct);
		}

		@Override
		public void write(ProtocolBase prot, Object struct) throws TException
		{
			write(prot, (CrossReferenceRequest)struct);
		}
	}
}
