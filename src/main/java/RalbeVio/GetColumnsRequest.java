/*
 * A request struct that carries a required session handle plus optional catalog, schema, table and
 * column names and optional direct-results settings. A field counts as present exactly when it is
 * non-null; the isSet and setIsSet pairs only test or clear that nullness. read and write choose a
 * scheme from the protocol. StandardScheme writes tagged fields from the TField constants and
 * accepts them in any order. TupleScheme writes the handle first, then a five-bit presence mask,
 * then only the present values in a fixed order.
 */
package RalbeVio;

public class GetColumnsRequest extends TBaseStruct<GetColumnsRequest, Object> implements ThriftStruct
{
	/**
	 * Each TField pairs a name with its wire type code and field id; StandardScheme writes these,
	 * and its reader switches on the same ids and type codes, so any change here must be mirrored
	 * in that switch.
	 */
	private static final TField sessionHandleField    = new TField("sessionHandle",    (byte)12,(short)1);
	private static final TField catalogNameField      = new TField("catalogName",      (byte)11,(short)2);
	private static final TField schemaNameField       = new TField("schemaName",       (byte)11,(short)3);
	private static final TField tableNameField        = new TField("tableName",        (byte)11,(short)4);
	private static final TField columnNameField       = new TField("columnName",       (byte)11,(short)5);
	/**
	 * Id 1281 is matched by case 1281 in StandardScheme.read; TupleScheme does not use ids and
	 * tracks this field as presence bit 4.
	 */
	private static final TField getDirectResultsField = new TField("getDirectResults", (byte)12,(short)1281);

	public SessionHandle sessionHandle;
	public String        catalogName;
	public String        schemaName;
	public String        tableName;
	public String        columnName;
	public SparkGetDirectResults getDirectResults;
	/**
	 * Each scheme is created on first use and then reused for every request.
	 */
	private static StandardScheme standardSchemeInstance;
	private static TupleScheme tupleSchemeInstance;
	
	private static StandardScheme standardScheme()
	{
		if(standardSchemeInstance == null)
			standardSchemeInstance = new StandardScheme();

		return standardSchemeInstance;
	}

	private static TupleScheme tupleScheme()
	{
		if(tupleSchemeInstance == null)
			tupleSchemeInstance = new TupleScheme();

		return tupleSchemeInstance;
	}
	
	/**
	 * Sets only the handle and the four names; getDirectResults stays null, meaning absent, until
	 * it is assigned directly or read.
	 */
	public GetColumnsRequest(
			SessionHandle sessionHandle,
			String catalogName,
			String schemaName,
			String tableName,
			String columnName)
	{
		this.sessionHandle = sessionHandle;
		this.catalogName = catalogName;
		this.schemaName = schemaName;
		this.tableName = tableName;
		this.columnName = columnName;
	}
	
	public boolean isSetSessionHandle()
	{
		return this.sessionHandle != null;
	}
	
	/**
	 * Passing false clears the field, while passing true changes nothing, because presence is
	 * simply non-null. Callers must assign the value first, as the schemes do; every setXIsSet
	 * below works the same way.
	 */
	public void setSessionHandleIsSet(boolean value)
	{
		if(!value)
			this.sessionHandle = null;
	}
	
	public boolean isSetCatalogName()
	{
		return this.catalogName != null;
	}
	
	public void setCatalogNameIsSet(boolean value)
	{
		if(!value)
			this.catalogName = null;
	}
	
	public boolean isSetSchemaName()
	{
		return this.schemaName != null;
	}
	
	public void setSchemaNameIsSet(boolean value)
	{
		if(!value)
			this.schemaName = null;
	}
	
	public boolean isSetTableName()
	{
		return this.tableName != null;
	}
	
	public void setTableNameIsSet(boolean value)
	{
		if(!value)
			this.tableName = null;
	}
	
	public boolean isSetColumnName()
	{
		return this.columnName != null;
	}
	
	public void setColumnNameIsSet(boolean value)
	{
		if(!value)
			this.columnName = null;
	}
	
	public boolean isSetGetDirectResults()
	{
		return this.getDirectResults != null;
	}
	
	public void setGetDirectResultsIsSet(boolean value)
	{
		if(!value)
			this.getDirectResults = null;
	}

	/**
	 * Anything that is not a GetColumnsRequest, including null, is unequal; the rest goes to
	 * isEqualTo.
	 */
	@Override public boolean equals(Object obj)
	{
		if(obj == null)
			return false;

		if(obj instanceof GetColumnsRequest)
			return this.isEqualTo((GetColumnsRequest)obj);

		return false;
	}
	
	/**
	 * Compares fields in declaration order and stops at the first difference. For each field,
	 * absent on both sides counts as equal and present on one side only is unequal. When both are
	 * present, strings are compared case-sensitively with equals, and the handle and direct
	 * results with their equalsTo.
	 */
	public boolean isEqualTo(GetColumnsRequest value)
	{
		if(value == null)
			return false;
		
		if(this == value)
			return true;
		
		boolean this_present_sessionHandle = this.isSetSessionHandle();
		boolean that_present_sessionHandle = value.isSetSessionHandle();
		if(this_present_sessionHandle || that_present_sessionHandle)
		{
			if(!this_present_sessionHandle || !that_present_sessionHandle)
				return false;

			if(!this.sessionHandle.equalsTo(value.sessionHandle))
				return false;
		}
		
		boolean this_present_catalogName = this.isSetCatalogName();
		boolean that_present_catalogName = value.isSetCatalogName();
		if(this_present_catalogName || that_present_catalogName)
		{
			if(!this_present_catalogName || !that_present_catalogName)
				return false;

			if(!this.catalogName.equals(value.catalogName))
				return false;
		}
		
		boolean this_present_schemaName = this.isSetSchemaName();
		boolean that_present_schemaName = value.isSetSchemaName();
		if(this_present_schemaName || that_present_schemaName)
		{
			if(!this_present_schemaName || !that_present_schemaName)
				return false;

			if(!this.schemaName.equals(value.schemaName))
				return false;
		}
		
		boolean this_present_tableName = this.isSetTableName();
		boolean that_present_tableName = value.isSetTableName();
		if(this_present_tableName || that_present_tableName)
		{
			if(!this_present_tableName || !that_present_tableName)
				return false;

			if(!this.tableName.equals(value.tableName))
				return false;
		}
		
		boolean this_present_columnName = this.isSetColumnName();
		boolean that_present_columnName = value.isSetColumnName();
		if(this_present_columnName || that_present_columnName)
		{
			if(!this_present_columnName || !that_present_columnName)
				return false;

			if(!this.columnName.equals(value.columnName))
				return false;
		}
		
		boolean this_present_getDirectResults = this.isSetGetDirectResults();
		boolean that_present_getDirectResults = value.isSetGetDirectResults();
		if(this_present_getDirectResults || that_present_getDirectResults)
		{
			if(!this_present_getDirectResults || !that_present_getDirectResults)
				return false;

			if(!this.getDirectResults.equalsTo(value.getDirectResults))
				return false;
		}
		
		return true;
	}
	
	/**
	 * Mixes in each field in order: first a presence marker, 131071 when set and 524287 when not,
	 * then the value's hashCode only when set. Each step multiplies the running hash by 8191, and
	 * int overflow wraps. Example: an empty request starts at 1, and the first step gives
	 * 1*8191+524287 = 532478.
	 */
	@Override public int hashCode()
	{
		int hash = 1;
		hash = hash * 8191 + (this.isSetSessionHandle() ? 131071 : 524287);
		
		if(this.isSetSessionHandle())
			hash = hash * 8191 + this.sessionHandle.hashCode();
		
		hash = hash * 8191 + (this.isSetCatalogName() ? 131071 : 524287);
		
		if(this.isSetCatalogName())
			hash = hash * 8191 + this.catalogName.hashCode();
		
		hash = hash * 8191 + (this.isSetSchemaName() ? 131071 : 524287);
		
		if(this.isSetSchemaName())
			hash = hash * 8191 + this.schemaName.hashCode();
		
		hash = hash * 8191 + (this.isSetTableName() ? 131071 : 524287);
		
		if(this.isSetTableName())
			hash = hash * 8191 + this.tableName.hashCode();
		
		hash = hash * 8191 + (this.isSetColumnName() ? 131071 : 524287);
		
		if(this.isSetColumnName())
			hash = hash * 8191 + this.columnName.hashCode();
		
		hash = hash * 8191 + (this.isSetGetDirectResults() ? 131071 : 524287);
		
		if(this.isSetGetDirectResults())
			hash = hash * 8191 + this.getDirectResults.hashCode();
		
		return hash;
	}
	
	/**
	 * Delegates to the scheme chosen by getScheme, so the same struct can be read from either
	 * encoding.
	 */
	@Override public void read(ProtocolBase iprot) throws TException
	{
		getScheme(iprot).read(iprot, this);
	}
	
	@Override public void write(ProtocolBase oprot) throws TException
	{
		getScheme(oprot).write(oprot, this);
	}
	
	/**
	 * Always prints the session handle, even when it is null, and each other field only when it is
	 * set, separated by commas. Example: with only handle h and tableName t set, the output is
	 * HGetColumnsReq(sessionHandle:h, tableName:t).
	 */
	@Override public String toString()
	{
		StringBuilder sb = new StringBuilder("HGetColumnsReq(");
		boolean first = true;
		
		sb.append("sessionHandle:");
		
		if(this.sessionHandle == null)
			sb.append("null");
		else
			sb.append(this.sessionHandle);
		
		first = false;
		
		if(this.isSetCatalogName())
		{
			if(!first)
				sb.append(", ");
			
			sb.append("catalogName:");
			
			if(this.catalogName == null)
				sb.append("null");
			else
				sb.append(this.catalogName);
			
			first = false;
		}
		
		if(this.isSetSchemaName())
		{
			if(!first)
				sb.append(", ");
			
			sb.append("schemaName:");
			
			if(this.schemaName == null)
				sb.append("null");
			else
				sb.append(this.schemaName);
			
			first = false;
		}
		
		if(this.isSetTableName())
		{
			if(!first)
				sb.append(", ");
			
			sb.append("tableName:");
			
			if(this.tableName == null)
				sb.append("null");
			else
				sb.append(this.tableName);
			
			first = false;
		}
		
		if(this.isSetColumnName())
		{
			if(!first)
				sb.append(", ");
			
			sb.append("columnName:");
			
			if(this.columnName == null)
				sb.append("null");
			else
				sb.append(this.columnName);
			
			first = false;
		}
		
		if(this.isSetGetDirectResults())
		{
			if(!first)
				sb.append(", ");
			
			sb.append("getDirectResults:");
			
			if(this.getDirectResults == null)
				sb.append("null");
			else
				sb.append(this.getDirectResults);
			
			first = false;
		}
	
		sb.append(")");
		return sb.toString();
	}
	
	/**
	 * The session handle is the only required field; when it is missing, the exception message
	 * includes the struct's toString. Nested structs that are present are validated in turn, and
	 * the name strings get no checks.
	 */
	@Override public void validate() throws TException
	{
		if(this.sessionHandle == null)
			throw ProtocolErrors.requiredFieldMissing("sessionHandle", this.toString());

		if(this.sessionHandle != null)
			this.sessionHandle.validate();
		
		if(this.getDirectResults != null)
			this.getDirectResults.validate();
		
	}
	
	/**
	 * Chooses by the protocol's usesStandardScheme flag; the two encodings differ, so writer and
	 * reader must use the same kind of protocol.
	 */
	public Scheme<GetColumnsRequest> getScheme(ProtocolBase proto)
	{
		return proto.usesStandardScheme() ? standardScheme() : tupleScheme();
	}	

	static class TupleScheme extends SchemeBase
	{
		private TupleScheme()
		{
		}
		
		/**
		 * Writes the handle unconditionally and with no presence bit, so sessionHandle must be
		 * non-null here; this path does not call validate.
		 */
		public void write(ProtocolBase iprot, GetColumnsRequest struct) throws TException
		{
			TTupleProtocol oprot     = (TTupleProtocol)iprot;
			struct.sessionHandle.write(oprot);
			// Bits 0 to 4 mark catalog, schema, table, column and direct results, in that order.
			// Example: with only tableName set, just bit 2 is on, and a single string follows the
			// handle and the mask.
			TBitSet             optionals = new TBitSet();
			
			if(struct.isSetCatalogName())
				optionals.set(0);

			if(struct.isSetSchemaName())
				optionals.set(1);

			if(struct.isSetTableName())
				optionals.set(2);

			if(struct.isSetColumnName())
				optionals.set(3);

			if(struct.isSetGetDirectResults())
				optionals.set(4);

			// The mask takes five bits, and the values then follow in bit order; read consumes
			// them in the same order, so reordering either side breaks decoding.
			oprot.writeBitSet(optionals, 5);

			if(struct.isSetCatalogName())
				oprot.writeString(struct.catalogName);

			if(struct.isSetSchemaName())
				oprot.writeString(struct.schemaName);

			if(struct.isSetTableName())
				oprot.writeString(struct.tableName);

			if(struct.isSetColumnName())
				oprot.writeString(struct.columnName);

			if(struct.isSetGetDirectResults())
				struct.getDirectResults.write(oprot);
		}
		
		public void read(ProtocolBase prot, GetColumnsRequest struct) throws TException
		{
			TTupleProtocol iprot = (TTupleProtocol)prot;
			// The handle is always read first because write always emits it; the mask then says
			// which optional values follow.
			struct.sessionHandle = new SessionHandle();
			struct.sessionHandle.read(iprot);
			struct.setSessionHandleIsSet(true);
			TBitSet           incoming = iprot.readBitSet(5);

			if(incoming.get(0))
			{
				struct.catalogName = iprot.readString();
				struct.setCatalogNameIsSet(true);
			}

			if(incoming.get(1))
			{
				struct.schemaName = iprot.readString();
				struct.setSchemaNameIsSet(true);
			}

			if(incoming.get(2))
			{
				struct.tableName = iprot.readString();
				struct.setTableNameIsSet(true);
			}

			if(incoming.get(3))
			{
				struct.columnName = iprot.readString();
				struct.setColumnNameIsSet(true);
			}

			if(incoming.get(4))
			{
				// Direct results are allocated only when bit 4 is set, so an absent value stays
				// null.
				struct.getDirectResults = new SparkGetDirectResults();
				struct.getDirectResults.read(iprot);
				struct.setGetDirectResultsIsSet(true);
			}
		}
		
		/**
		 * These overloads only cast and forward to the typed methods; a struct of any other class
		 * throws ClassCastException.
		 */
		@Override public void write(ProtocolBase prot, StructBase struct) throws TException
		{
			write(prot, (GetColumnsRequest)struct);
		}
		
		@Override public void read(ProtocolBase prot, StructBase struct) throws TException
		{
			read(prot, (GetColumnsRequest)struct);
		}
		
		@Override public void read(ProtocolBase prot, Object struct) throws TException
		{
			read(prot, (GetColumnsRequest)struct);
		}
		
		@Override public void write(ProtocolBase prot, Object struct) throws TException
		{
			write(prot, (GetColumnsRequest)struct);
		}
	}
	
	static class StandardScheme extends StandardSchemeBase
	{
		private StandardScheme()
		{
		}
		
		/**
		 * Reads tagged fields in whatever order they arrive until the type-0 marker. An unknown
		 * id, or a known id carrying an unexpected type, is skipped rather than failing the read.
		 */
		public void read(ProtocolBase iprot, GetColumnsRequest struct) throws TException
		{
			iprot.readStructBegin();
			while(true)
			{
				TField schemeField = iprot.readFieldBegin();
				
				// Type 0 marks the end of the fields.
				if(schemeField.type == 0)
					break;

				// Ids 1 to 5 and 1281 match the TField constants; a value is stored only when its
				// type equals the code declared there, 12 for the handle and direct results and 11
				// for the names.
				switch(schemeField.id)
				{
					case 1:
						if(schemeField.type == 12)
						{
							struct.sessionHandle = new SessionHandle();
							struct.sessionHandle.read(iprot);
							struct.setSessionHandleIsSet(true);
						}
						else
						{
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						
						break;
						
					case 2:
						if(schemeField.type == 11)
						{
							struct.catalogName = iprot.readString();
							struct.setCatalogNameIsSet(true);
						}
						else
						{
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						
						break;
						
					case 3:
						if(schemeField.type == 11)
						{
							struct.schemaName = iprot.readString();
							struct.setSchemaNameIsSet(true);
						}
						else
						{
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						
						break;
						
					case 4:
						if(schemeField.type == 11)
						{
							struct.tableName = iprot.readString();
							struct.setTableNameIsSet(true);
						}
						else
						{
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						
						break;
						
					case 5:
						if(schemeField.type == 11)
						{
							struct.columnName = iprot.readString();
							struct.setColumnNameIsSet(true);
						}
						else
						{
							TProtocolUtil.skip(iprot, schemeField.type);
						}
						
						break;
						
					case 1281:
						if(schemeField.type == 12)
						{
							struct.getDirectResults = new SparkGetDirectResults();
							struct.getDirectResults.read(iprot);
							struct.setGetDirectResultsIsSet(true);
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
			// Validation runs only after every field is read, so a stream that lacks field 1 fails
			// here with a missing-field error.
			struct.validate();
		}
		
		/**
		 * Validates before writing anything, so a request without a session handle throws before
		 * any bytes reach the protocol. Present fields are then written in id order and closed
		 * with a field stop, which ends the reader's loop.
		 */
		public void write(ProtocolBase oprot, GetColumnsRequest struct) throws TException
		{
			struct.validate();
			oprot.writeStructBegin();
			
			if(struct.sessionHandle != null)
			{
				oprot.writeFieldBegin(sessionHandleField);
				struct.sessionHandle.write(oprot);
				oprot.writeFieldEnd();
			}
			
			if(struct.catalogName != null && struct.isSetCatalogName())
			{
				oprot.writeFieldBegin(catalogNameField);
				oprot.writeString(struct.catalogName);
				oprot.writeFieldEnd();
			}
			
			if(struct.schemaName != null && struct.isSetSchemaName())
			{
				oprot.writeFieldBegin(schemaNameField);
				oprot.writeString(struct.schemaName);
				oprot.writeFieldEnd();
			}
			
			if(struct.tableName != null && struct.isSetTableName())
			{
				oprot.writeFieldBegin(tableNameField);
				oprot.writeString(struct.tableName);
				oprot.writeFieldEnd();
			}
			
			if(struct.columnName != null && struct.isSetColumnName())
			{
				oprot.writeFieldBegin(columnNameField);
				oprot.writeString(struct.columnName);
				oprot.writeFieldEnd();
			}
			
			if(struct.getDirectResults != null && struct.isSetGetDirectResults())
			{
				oprot.writeFieldBegin(getDirectResultsField);
				struct.getDirectResults.write(oprot);
				oprot.writeFieldEnd();
			}
			
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}
		
		/**
		 * Like the tuple overloads, these only cast and forward to the typed read and write.
		 */
		@Override public void write(ProtocolBase prot, StructBase struct) throws TException
		{
			write(prot, (GetColumnsRequest)struct);
		}
		
		@Override public void read(ProtocolBase prot, StructBase struct) throws TException
		{
			read(prot, (GetColumnsRequest)struct);
		}
		
		@Override public void read(ProtocolBase prot, Object struct) throws TException
		{
			read(prot, (GetColumnsRequest)struct);
		}
		
		@Override public void write(ProtocolBase prot, Object struct) throws TException
		{
			write(prot, (GetColumnsRequest)struct);
		}
	}
}
