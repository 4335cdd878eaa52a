/*
 * Response struct with a required status and an optional table schema, and two wire formats. read
 * and write choose a scheme from the protocol. The standard scheme tags each field with its id and
 * type and ends with a stop marker. The tuple scheme writes status unconditionally, followed by a
 * one-bit set that says whether schema follows. Both schemes are created on first use and shared
 * as static instances, and validate requires status and cascades to the nested structs.
 */
package RalbeVio;

public class GetResultSetMetadataResp extends TBaseStruct<GetResultSetMetadataResp, Object> implements StructLike {
    /**
     * Field ids 1 and 2, and type code 12, must match the checks the standard reader makes before
     * reading a nested struct.
     */
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte)12, (short)1);
    private static final TField SCHEMA_FIELD_DESC = new TField("schema", (byte)12, (short)2);
    private static GetResultSetMetadataRespStandardScheme standardScheme;
    private static GetResultSetMetadataRespTupleScheme tupleScheme;
    public TStatus status;
    public TableSchema schema;

    private static GetResultSetMetadataRespStandardScheme getStandardScheme() {
        if(standardScheme == null)
            standardScheme = new GetResultSetMetadataRespStandardScheme();
        return standardScheme;
    }

    private static GetResultSetMetadataRespTupleScheme getTupleScheme() {
        if (tupleScheme == null)
            tupleScheme = new GetResultSetMetadataRespTupleScheme();
        return tupleScheme;
    }

    @Override
    public void clear() {
        // After clearing, validate fails until status is set again.
        status = null;
        schema = null;
    }

    @Override
    public TStatus getStatus() {
        return status;
    }

    public boolean isSetStatus() {
        return status != null;
    }

    /**
     * Presence means the field is non-null, so passing true changes nothing and only false clears
     * the field.
     */
    public void setStatusIsSet(boolean value) {
        if(!value)
            status = null;
    }

    public TableSchema getSchema() {
        return schema;
    }

    public boolean isSetSchema() {
        return schema != null;
    }

    public void setSchemaIsSet(boolean value) {
        if(!value)
            schema = null;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == null)
            return false;
        if(obj instanceof GetResultSetMetadataResp)
            return this.deepEquals((GetResultSetMetadataResp)obj);
        return false;
    }

    public boolean deepEquals(GetResultSetMetadataResp obj) {
        if(obj == null)
            return false;
        if(this == obj)
            return true;

        // For each field, two unset values count as equal, one set and one unset is a mismatch,
        // and two set values are compared with the nested deepEquals.
        boolean fieldOne = isSetStatus();
        boolean fieldTwo = obj.isSetStatus();
        if (fieldOne || fieldTwo) {
            if (!fieldOne || !fieldTwo)
                return false;
            if (!this.status.equalsTo(obj.status))
                return false;
        }

        fieldOne = isSetSchema();
        fieldTwo = obj.isSetSchema();
        if (fieldOne || fieldTwo) {
            if (!fieldOne || !fieldTwo)
                return false;
            if(!this.schema.equalsTo(obj.schema))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each field adds a presence marker (131071 if set, 524287 if not) and then its own hash
        // when set, using 8191 as the multiplier with int overflow wrapping. With both fields
        // unset: 1*8191+524287 = 532478; 532478*8191 wraps to 66560002, and adding 524287 gives
        // 67084289.
        int hashCode = 1;
        hashCode = hashCode * 8191 + ((isSetStatus()) ? 131071 : 524287);
        if(isSetStatus())
            hashCode = hashCode * 8191 + this.status.hashCode();
        hashCode = hashCode * 8191 + ((isSetSchema()) ? 131071 : 524287);
        if(isSetSchema())
            hashCode = hashCode * 8191 + this.schema.hashCode();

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
        StringBuilder sb = new StringBuilder("HGetResultSetMetadataResp(");
        boolean first = true;

        // Status is always printed, as null when absent, while schema appears only when set.
        sb.append("status:");
        if(this.status == null)
            sb.append("null");
        else
            sb.append(this.status);
        first = false;
        if(isSetSchema()) {
            if(!first)
                sb.append(", ");
            sb.append("schema:");
        if(this.schema == null)
            sb.append("null");
        else
            sb.append(this.schema);
        first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void validate() throws TException {
        // Only status is required, and the error carries this object's text; nested structs are
        // validated only when present.
        if(status == null)
            throw ProtocolErrors.requiredFieldMissing("status", this.toString());
        if(status != null)
            status.validate();
        if(schema != null)
            schema.validate();
    }

    public Scheme<GetResultSetMetadataResp> getScheme(ProtocolBase proto) {
        // The choice depends only on the protocol, so a struct written with one scheme must be
        // read with the same one.
        return proto.usesStandardScheme() ? getStandardScheme() : getTupleScheme();
    }


    static class GetResultSetMetadataRespStandardScheme extends StandardSchemeBase<GetResultSetMetadataResp> {
        private GetResultSetMetadataRespStandardScheme() {
        }

        public void read(ProtocolBase iprot, GetResultSetMetadataResp struct) throws TException {
            iprot.readStructBegin();
            // Reads fields until one of type 0 ends the struct. Unknown ids, and known ids with an
            // unexpected type, are skipped, so extra fields from a peer do not fail the read.
            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == 0)
                    break;

                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 12) {
                            struct.status = new TStatus();
                            struct.status.read(iprot);
                            struct.setStatusIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 2:
                        if(schemeField.type == 12) {
                            struct.schema = new TableSchema();
                            struct.schema.read(iprot);
                            struct.setSchemaIsSet(true);
                        } else
                            TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Validation runs after every field is read, so a message without status is rejected
            // only at the end.
            struct.validate();

        }

        public void write(ProtocolBase oprot, GetResultSetMetadataResp struct) throws TException {
            // Validating first means a missing status throws before any bytes are written.
            struct.validate();

            oprot.writeStructBegin();
            if(struct.status != null) {
                oprot.writeFieldBegin(GetResultSetMetadataResp.STATUS_FIELD_DESC);
                struct.status.write(oprot);
                oprot.writeFieldEnd();
            }
            if(struct.schema != null && struct.isSetSchema()) {
                oprot.writeFieldBegin(GetResultSetMetadataResp.SCHEMA_FIELD_DESC);
                struct.schema.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    static class GetResultSetMetadataRespTupleScheme extends SchemeBase<GetResultSetMetadataResp> {
        private GetResultSetMetadataRespTupleScheme() {
        }

        public void write(ProtocolBase prot, GetResultSetMetadataResp struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Status has no presence bit here because it is required, and the reader always reads
            // it first.
            struct.status.write(oprot);
            TBitSet optionals = new TBitSet();
            if(struct.isSetSchema())
                optionals.set(0);
            // One bit: bit 0 set means a schema follows. The reader must consume the same number
            // of bits in the same order.
            oprot.writeBitSet(optionals, 1);
            if(struct.isSetSchema())
                struct.schema.write(oprot);
        }

        public void read(ProtocolBase prot, GetResultSetMetadataResp struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            struct.status = new TStatus();
            struct.status.read(iprot);
            struct.setStatusIsSet(true);
            TBitSet incoming = iprot.readBitSet(1);
            if(incoming.get(0)) {
                struct.schema = new TableSchema();
                struct.schema.read(iprot);
                struct.setSchemaIsSet(true);
            }
        }
    }
}
